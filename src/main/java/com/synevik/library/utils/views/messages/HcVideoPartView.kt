package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * A video link in a message; a tap hands its preview to the listener, which shows the video.
 */
@SuppressLint("ViewConstructor")
internal class HcVideoPartView(
    context: Context,
    url: String,
    textSize: Float,
    private val listener: HcMessageView.Listener?
) : AppCompatTextView(context), ThemeController.Listener {

    /**
     * The link until a preview is known.
     */
    var videoPreviewModel: VideoPreviewModel = VideoPreviewModel.empty(url)

    init {
        text = url
        if (textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The preview a tap shows is asked for once, when the part is built.
        listener?.loadVideoPreview(url) { preview ->
            if (preview != null) post { videoPreviewModel = preview }
        }
    }

    override fun applyTheme(themeController: ThemeController) {
        setTextColor(themeController.getMessageTextColor(false, false))
        background = themeController.getMessageBackground(false, false)
    }
}
