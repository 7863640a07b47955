/*
 * Describes one file for Gson mapping: its name, paths, size, type, flags, metadata and ids, plus
 * an optional list of markers. The constructor fields use @JvmField, so Java callers read and
 * write them directly without accessors. Markers sit outside the constructor, and outside code can
 * change them only through setMarker. toString prints every field, markers included.
 */
package com.obmenix.catchapp.network.model

import com.obmenix.catchapp.network.model.marker.Marker
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class FileInfo(
    @SerializedName("filename")
    @JvmField var filename: String? = null,
    @SerializedName("path")
    @JvmField var path: String? = null,
    @SerializedName("thumbnailPath")
    @JvmField var thumbnailPath: String? = null,
    @SerializedName("size")
    @JvmField var size: Long = 0,
    @SerializedName("type")
    @JvmField var type: String? = null,
    @SerializedName("isPrimary")
    @JvmField var isPrimary: Boolean = false,
    @SerializedName("legacy")
    @JvmField var isLegacy: Boolean = false,
    @SerializedName("meta")
    @JvmField var meta: Meta? = null,
    @SerializedName("contentType")
    @JvmField var contentType: String? = null,
    @SerializedName("visible")
    @JvmField var isVisible: Boolean = false,
    @SerializedName("dmsId")
    @JvmField var dmsId: String? = null,
    @SerializedName("imageId")
    @JvmField var imageId: String? = null
) : BaseModel() {

    /**
     * Gson can still fill this by its field name, markers, because it has no SerializedName.
     */
    var markers: List<Marker>? = null
        private set

    companion object {
        const val FILE_TYPE_MAIN = "main"
        const val FILE_TYPE_COLLAGE = "collage"
        const val FILE_TYPE_ORIGINAL = "original"
    }

    /**
     * Despite the singular name, this replaces the whole list, and passing null clears it.
     */
    fun setMarker(markers: List<Marker>?) {
        this.markers = markers
    }

    /**
     * A null string field is still quoted, so a null path prints as path='null'.
     */
    override fun toString(): String {
        return "FileInfo{" +
                "filename='" + filename + '\'' +
                ", path='" + path + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", size=" + size +
                ", type='" + type + '\'' +
                ", isPrimary=" + isPrimary +
                ", legacy=" + isLegacy +
                ", meta=" + meta +
                ", contentType='" + contentType + '\'' +
                ", visible=" + isVisible +
                ", dmsId='" + dmsId + '\'' +
                ", imageId='" + imageId + '\'' +
                ", marker=" + markers +
                '}'
    }
}
