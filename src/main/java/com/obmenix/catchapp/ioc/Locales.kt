package com.obmenix.catchapp.ioc

import java.util.Locale

/**
 * Each locale carries only a language code, with no country or region set.
 */
class Locales {
    companion object {
        val germanLocale = Locale("de")
        val catalanLocale = Locale("ca")
        val spanishLocale = Locale("es")
        val frenchLocale = Locale("fr")
        val hungarianLocale = Locale("hu")
        val italianLocale = Locale("it")
        val portugueseLocale = Locale("pt")
    }
}
