/*
 * Shows a location attachment as a tappable row with an icon and text, plus a remove button that
 * setOnRemoveListener reveals. setLocation only stores the model. applyTheme colors the text and
 * container background from the author and private flags, so set those flags before it. Click and
 * long-click listeners set from outside go to the inner container, and the click one replaces the
 * row's own handler.
 */
package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcLocationBinding
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.theme_controller.ThemeController

@SuppressLint("ViewConstructor")
internal class HcLocationPartView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    private val binding = LayoutHcLocationBinding.inflate(LayoutInflater.from(context), this, true)

    private var author: Boolean = false

    private var isPrivate: Boolean = false

    private var location: MessageModel.Location? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        binding.hcIcon.setImageResource(R.drawable.M)
        binding.hcContainer.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(@Suppress("UNUSED_PARAMETER") view: View) {
    }

    override fun applyTheme(themeController: ThemeController) {
        val textColor = themeController.getMessageTextColor(author, isPrivate)

        // Only the author flag is passed to the icon here. isPrivate affects just the text color
        // and the background.
        binding.hcIcon.setAuthor(author)

        binding.hcIcon.applyTheme(themeController)

        binding.hcLocationText.setTextColor(textColor)
        binding.hcContainer.background = themeController.getMessageBackground(author, isPrivate)
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    override fun setLoading(isLoading: Boolean) {
        binding.hcIcon.setLoading(isLoading)
    }

    fun setLocation(location: MessageModel.Location) {
        this.location = location
    }

    /**
     * Forwards to hcContainer, which replaces the onItemClick handler set up at construction.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.hcContainer.setOnClickListener(listener)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        binding.hcContainer.setOnLongClickListener(listener)
    }

    /** Shows the remove button; [action] receives this view when it is clicked. */
    fun setOnRemoveListener(action: (view: View) -> Unit) {
        binding.hcRemove.visibility = VISIBLE
        // The lambda passes this part view, not the button, so the caller can tell which part to
        // remove.
        binding.hcRemove.setOnClickListener { action(this) }
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }
}
