/*
 * Holds one collage entry's key name and position (default 0), with an optional tutorial path and
 * profile id.
 */
package com.obmenix.catchapp.db.relation

data class CollagePositionPreview (
    @JvmField var collageId: String,
    @JvmField var keyName: String,
    @JvmField var position: Int = 0,
    @JvmField var localTutorialPath: String? = null,
    @JvmField var profileId: String? = null
)
