package com.synevik.library.utils.views.kb_toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.synevik.library.R
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * A plain top bar: a home button, the title, and icon menu items on the right.
 */
class HcToolbarSimple @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ThemeController.Listener {

    enum class TitleGravity(val gravity: Int) {
        START(Gravity.START or Gravity.CENTER_VERTICAL),
        CENTER(Gravity.CENTER)
    }

    private val buttonSize = context.toPixels(48)
    private val homeButton = ImageView(context).apply {
        setImageResource(R.drawable.synevik_ic_toolbar_home)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
    private val title = TextView(context).apply {
        textSize = 18f
        maxLines = 1
    }
    private val menu = LinearLayout(context)
    private var onMenuItemClick: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(homeButton, LayoutParams(buttonSize, buttonSize))
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(menu, LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize))
        setTitleGravity(TitleGravity.START)
    }

    fun setTitleGravity(titleGravity: TitleGravity) {
        title.gravity = titleGravity.gravity
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setHomeButtonVisible(visible: Boolean) {
        homeButton.isVisible = visible
    }

    fun addMenuItem(item: HcToolbarMenuItem) {
        val button = ImageView(context).apply {
            setImageResource(item.icon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setOnClickListener { onMenuItemClick?.invoke(item.id) }
        }
        menu.addView(button, LayoutParams(buttonSize, buttonSize))
    }

    fun setOnMenuItemClick(onClick: (Int) -> Unit) {
        onMenuItemClick = onClick
    }

    override fun applyTheme(themeController: ThemeController) {
        val background = themeController.theme.toolbarArea.backgroundColor
        setBackgroundColor(background)
        title.setTextColor(themeController.contrastColor(background))
    }
}
