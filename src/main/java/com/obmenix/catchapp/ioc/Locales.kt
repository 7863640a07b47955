/*
 * Holds shared Locale constants built from bare language codes; @JvmField exposes each as a static
 * field, so Java callers read them without going through companion getters.
 */
package com.obmenix.catchapp.ioc

import java.util.Locale

class Locales {
    companion object {
        @JvmField val germanLocale = Locale("de")
        @JvmField val catalanLocale = Locale("ca")
        @JvmField val spanishLocale = Locale("es")
        @JvmField val frenchLocale = Locale("fr")
        @JvmField val hungarianLocale = Locale("hu")
        @JvmField val italianLocale = Locale("it")
        @JvmField val portugueseLocale = Locale("pt")
    }
}
