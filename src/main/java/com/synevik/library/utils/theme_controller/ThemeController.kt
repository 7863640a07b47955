package com.synevik.library.utils.theme_controller

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.graphics.ColorUtils
import com.synevik.library.core.options.theme.HCTheme

/**
 * Hands the current theme to the views; the theme comes from the stored options.
 */
class ThemeController(private val defaultThemeProvider: DefaultThemeProvider) {

    interface DefaultThemeProvider {
        fun getTheme(): HCTheme
    }

    interface Listener {
        fun applyTheme(themeController: ThemeController)
    }

    val theme: HCTheme
        get() = defaultThemeProvider.getTheme()

    fun currentTheme(): HCTheme = theme

    fun mainColor(): Int = theme.mainColor

    fun hasMainColor(): Boolean = theme.usesCustomMainColor()

    /**
     * A theme colour by its path, such as "messageArea.inputFieldTextColor": an area of the theme
     * and a colour of that area.
     */
    fun getColor(name: String): Int {
        val (area, color) = name.split('.', limit = 2)
        val areaValue = theme.javaClass.getMethod(getterOf(area)).invoke(theme)
        return areaValue!!.javaClass.getMethod(getterOf(color)).invoke(areaValue) as Int
    }

    /**
     * The colour at that path, or null when the theme has no such colour.
     */
    fun colorOrNull(name: String): Int? = try {
        getColor(name)
    } catch (e: ReflectiveOperationException) {
        null
    }

    /**
     * A button's background: the normal colour, the pressed colour while pressed, and a ripple;
     * an oval, or a rounded rectangle.
     */
    fun createSelectorDrawable(normalColor: Int, pressedColor: Int, rippleColor: Int, oval: Boolean): Drawable {
        fun shape(color: Int) = GradientDrawable().apply {
            if (oval) shape = GradientDrawable.OVAL else cornerRadius = CORNER_RADIUS
            setColor(color)
        }
        val content = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shape(pressedColor))
            addState(intArrayOf(), shape(normalColor))
        }
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, null)
    }

    /**
     * Dark or light tint that reads on the given colour.
     */
    fun contrastColor(color: Int): Int {
        return if (ColorUtils.calculateLuminance(color) > 0.5) {
            HcColorDelegate.TINT_FOR_LIGHT_BACKGROUND
        } else {
            HcColorDelegate.TINT_FOR_DARK_BACKGROUND
        }
    }

    /**
     * The author's own messages sit on the main colour, the others on a light grey.
     */
    fun getIconColor(author: Boolean, isPrivate: Boolean): Int {
        return if (author && !isPrivate) contrastColor(mainColor()) else HcColorDelegate.DEFAULT_ICONS_COLOR
    }

    /**
     * The author's own messages sit on the main colour, private notes on a pale yellow, the others
     * on a light grey.
     */
    fun getMessageBackgroundColor(author: Boolean, isPrivate: Boolean): Int = when {
        isPrivate -> PRIVATE_MESSAGE_COLOR
        author -> mainColor()
        else -> MESSAGE_COLOR
    }

    fun getMessageTextColor(author: Boolean, isPrivate: Boolean): Int =
        contrastColor(getMessageBackgroundColor(author, isPrivate))

    fun getMessageBackground(author: Boolean, isPrivate: Boolean): Drawable =
        roundedDrawable(getMessageBackgroundColor(author, isPrivate))

    /**
     * The bar beside a quoted message.
     */
    fun getQuoteDrawable(author: Boolean, isPrivate: Boolean): Drawable =
        roundedDrawable(ColorUtils.setAlphaComponent(getMessageTextColor(author, isPrivate), 120))

    fun getKeyBackground(author: Boolean, isPrivate: Boolean): Drawable {
        return roundedDrawable(ColorUtils.setAlphaComponent(getIconColor(author, isPrivate), 40))
    }

    fun getCodeColors(author: Boolean, isPrivate: Boolean): CodeColors {
        val textColor = if (author && !isPrivate) contrastColor(mainColor()) else CODE_TEXT_COLOR
        return CodeColors(textColor, ColorUtils.setAlphaComponent(textColor, 30))
    }

    fun getCodeBackground(author: Boolean, isPrivate: Boolean): Drawable {
        return roundedDrawable(getCodeColors(author, isPrivate).backgroundColor)
    }

    /**
     * A bot answer's box: outlined in the main colour.
     */
    fun getAnswerItemBackground(): Drawable {
        return GradientDrawable().apply {
            cornerRadius = CORNER_RADIUS
            setStroke(ANSWER_STROKE_WIDTH, mainColor())
            setColor(Color.TRANSPARENT)
        }
    }

    private fun roundedDrawable(color: Int): Drawable {
        return GradientDrawable().apply {
            cornerRadius = CORNER_RADIUS
            setColor(color)
        }
    }

    private fun getterOf(name: String): String = "get" + name.replaceFirstChar { it.uppercase() }

    class CodeColors(val textColor: Int, val backgroundColor: Int)

    private companion object {
        val CODE_TEXT_COLOR = Color.parseColor("#212121")
        val MESSAGE_COLOR = Color.parseColor("#F1F1F1")
        val PRIVATE_MESSAGE_COLOR = Color.parseColor("#FFF8E1")
        const val CORNER_RADIUS = 12f
        const val ANSWER_STROKE_WIDTH = 3
    }
}
