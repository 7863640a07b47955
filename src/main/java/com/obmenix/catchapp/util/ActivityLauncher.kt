/*
 * Registers a fragment launcher whose contract passes the input intent through unchanged and
 * reports the outcome as a CustomResult.
 */
package com.obmenix.catchapp.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

object ActivityLauncher {
    fun Fragment.createLauncher(
        callback: ActivityResultCallback<CustomResult>,
    ): ActivityResultLauncher<Intent> {
        return registerForActivityResult(object : ActivityResultContract<Intent, CustomResult>() {
            private var resultCode = 0
            override fun createIntent(
                context: Context,
                input: Intent,
            ): Intent {
                // The code extra is remembered here, before launch, because parseResult reports
                // this value rather than the result code the launched activity set. Without a code
                // extra it is 0.
                resultCode = input.getIntExtra("code", 0)
                return input
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?,
            ): CustomResult {
                return CustomResult(resultCode = this.resultCode, intent = intent)
            }
        }, callback)
    }
}
