/*
 * Shows a block of code in a monospace text view, with background and text color taken from the
 * theme controller according to the author and private flags. applyTheme is the only place that
 * reads those flags, so call setAuthor and setPrivate before it.
 */
package com.synevik.library.utils.views.messages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.synevik.library.databinding.LayoutHcPartCodeBinding
import com.synevik.library.utils.theme_controller.ThemeController

@SuppressLint("ViewConstructor")
internal class HcCodePartView(context: Context) : FrameLayout(context), ThemeController.Listener {

    private val binding = LayoutHcPartCodeBinding.inflate(LayoutInflater.from(context), this)

    private var author: Boolean = false

    private var isPrivate: Boolean = false

    init {
        // The typeface is set once at construction. applyTheme changes only the background and
        // text color, so the monospace face persists across re-theming.
        applyMonospaceFont()
    }

    private fun applyMonospaceFont() {
        binding.hcCode.typeface = Typeface.MONOSPACE
    }

    override fun applyTheme(themeController: ThemeController) {
        binding.hcCode.apply {
            background = themeController.getCodeBackground(author, isPrivate)
            setTextColor(themeController.getCodeColors(author, isPrivate).textColor)
        }
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setCode(code: String) {
        binding.hcCode.text = code
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }
}
