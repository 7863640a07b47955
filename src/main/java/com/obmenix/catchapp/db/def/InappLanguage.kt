/*
 * Resolves a language either from a Locale's language code or from a stored lowercase name, and
 * falls back to English in both cases.
 */
package com.obmenix.catchapp.db.def

import java.util.Locale

enum class InappLanguage(val lang: String) {
    ENGLISH("english"),
    SPANISH("spanish"),
    GERMAN("german"),
    ARABIC("arabic"),
    FRENCH("french"),
    ITALIAN("italian"),
    HUNGARIAN("hungarian"),
    CATALAN("catalan"),
    PORTUGUESE("portuguese");

    companion object {
        @JvmStatic
        fun fromLocale(locale: Locale): InappLanguage {
            // Only the language part of the locale is compared, so Portuguese in Brazil (pt_BR)
            // and in Portugal (pt_PT) both give PORTUGUESE.
            return when (locale.language) {
                "es" -> SPANISH
                "de" -> GERMAN
                "ar" -> ARABIC
                "fr" -> FRENCH
                "it" -> ITALIAN
                "hu" -> HUNGARIAN
                "ca" -> CATALAN
                "pt" -> PORTUGUESE
                else -> ENGLISH
            }
        }

        @JvmStatic
        fun fromString(value: String): InappLanguage {
            // Matching is exact and case-sensitive, so "Spanish" with a capital letter falls
            // through to ENGLISH.
            return when (value) {
                SPANISH.lang -> SPANISH
                GERMAN.lang -> GERMAN
                ARABIC.lang -> ARABIC
                FRENCH.lang -> FRENCH
                ITALIAN.lang -> ITALIAN
                HUNGARIAN.lang -> HUNGARIAN
                CATALAN.lang -> CATALAN
                PORTUGUESE.lang -> PORTUGUESE
                else -> ENGLISH
            }
        }
    }
}
