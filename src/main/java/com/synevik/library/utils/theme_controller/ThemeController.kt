package com.synevik.library.utils.theme_controller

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
}
