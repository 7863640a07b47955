package com.synevik.library.ui.screens.previewer_image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import com.bumptech.glide.Glide
import com.synevik.library.R
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.base.HCBaseActivity
import com.synevik.library.utils.views.toolbar.HCToolbarView

/**
 * A picture on its own screen, under a bar naming who sent it (or the knowledge base).
 */
internal class HCImagePreviewerActivity : HCBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = IntentCompat.getParcelableExtra(intent, EXTRA_MODEL, PreviewerModel::class.java)
        val toolbar = HCToolbarView(this).apply {
            applyTheme(themeController.theme)
            title = model?.authorName ?: model?.sender?.displayName
                ?: if (model?.isFromKnowledgeBase == true) getString(R.string.hckb_title) else ""
            setHomeButtonListener { finish() }
            setCloseButtonVisible(false)
        }
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        Glide.with(this).load(model?.imageUrl ?: model?.uri).into(image)
    }

    companion object {
        private const val EXTRA_MODEL = "previewer_model"

        fun start(context: Context, model: PreviewerModel) {
            context.startActivity(Intent(context, HCImagePreviewerActivity::class.java).putExtra(EXTRA_MODEL, model))
        }
    }
}
