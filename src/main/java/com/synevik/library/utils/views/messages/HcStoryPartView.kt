package com.synevik.library.utils.views.messages

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * A story shared into the chat: its label and link.
 */
internal class HcStoryPartView(context: Context) : AppCompatTextView(context), ThemeController.Listener {

    var textListener: HcMessageView.Listener? = null

    private var author = false
    private var isPrivate = false

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }

    fun setStory(type: MessagePart.Story.Type) {
        text = context.getString(R.string.story) + "\n" + type.url
    }

    override fun applyTheme(themeController: ThemeController) {
        setTextColor(themeController.getMessageTextColor(author, isPrivate))
        background = themeController.getMessageBackground(author, isPrivate)
    }
}
