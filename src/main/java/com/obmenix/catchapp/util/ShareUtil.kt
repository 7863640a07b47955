/*
 * Sends several content URIs to other apps as images, granting them read access.
 */
package com.obmenix.catchapp.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.obmenix.catchapp.R

object ShareUtil {
    fun shareFiles(context: Context, fileUris: List<Uri?>, title: String?) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND_MULTIPLE)
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title)
        }
        // Copied into an ArrayList because the parcelable-list extra takes that type.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
        intent.setType("image/*")

        /*文件读取权限*/
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // When the manufacturer string equals "xiaomi" (case ignored), the intent starts directly;
        // every other device gets a chooser titled with msg_share.
        if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.msg_share)))
        }
    }
}
