/*
 * Resolves a target type from either of two string spellings, and falls back to REGULAR for null
 * or unknown input.
 */
package com.obmenix.catchapp.db.def

enum class TargetType(val value: String) {
    REGULAR("regular"),
    STATIC("static"),
    COLLAGE("collage"),
    GIF("gif"),
    VIDEO("video"),
    PANORAMA_FRONT("panorama_front"),
    PANORAMA_FRONT_RESULT("panorama_front_result"),
    PANORAMA_BACK("panorama_back"),
    PANORAMA_BACK_RESULT("panorama_back_result"),
    FILLABLE("fillable");

    companion object {
        @JvmStatic
        fun from(value: String?): TargetType {
            // This takes the enum's own value strings, and "regular" reaches REGULAR only through
            // the fallback.
            return when (value) {
                COLLAGE.value -> COLLAGE
                GIF.value -> GIF
                PANORAMA_FRONT.value -> PANORAMA_FRONT
                PANORAMA_FRONT_RESULT.value -> PANORAMA_FRONT_RESULT
                PANORAMA_BACK.value -> PANORAMA_BACK
                PANORAMA_BACK_RESULT.value -> PANORAMA_BACK_RESULT
                FILLABLE.value -> FILLABLE
                STATIC.value -> STATIC
                VIDEO.value -> VIDEO
                else -> REGULAR
            }
        }

        @JvmStatic
        fun fromClearType(clearType: String?): TargetType {
            // This spelling differs from the enum's own values: the result types put "result"
            // before the side, and "fillableImage" maps to FILLABLE. There is no "static" branch,
            // so fromClearType("static") returns REGULAR while from("static") returns STATIC.
            return when (clearType) {
                "collage" -> COLLAGE
                "gif" -> GIF
                "panorama_front" -> PANORAMA_FRONT
                "panorama_result_front" -> PANORAMA_FRONT_RESULT
                "panorama_back" -> PANORAMA_BACK
                "panorama_result_back" -> PANORAMA_BACK_RESULT
                "fillableImage" -> FILLABLE
                "video" -> VIDEO
                else -> REGULAR
            }
        }
    }
}
