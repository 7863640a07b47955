package com.synevik.library.utils.uri

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.parcelize.Parcelize

/**
 * A file the customer picked, with what the content resolver tells about it: name, size and
 * MIME type.
 */
@Parcelize
data class SUri(
    val uri: Uri,
    val name: String?,
    val size: Long,
    val mime: String
) : Parcelable {

    constructor(context: Context, uri: Uri) : this(uri, queryName(context, uri), querySize(context, uri), queryMime(context, uri))

    constructor(context: Context, uri: String) : this(context, Uri.parse(uri))

    val fileName: String?
        get() = name

    val mimeType: String
        get() = mime

    /**
     * The kind of file: the first half of the MIME type ("image", "video", ...).
     */
    val type: String
        get() = mime.substringBefore('/')

    private companion object {
        fun queryName(context: Context, uri: Uri): String? =
            query(context, uri, OpenableColumns.DISPLAY_NAME) { getString(it) } ?: uri.lastPathSegment

        fun querySize(context: Context, uri: Uri): Long =
            query(context, uri, OpenableColumns.SIZE) { getLong(it) }
                ?: uri.path?.let { java.io.File(it) }?.takeIf { it.exists() }?.length()
                ?: 0L

        fun queryMime(context: Context, uri: Uri): String =
            context.contentResolver.getType(uri)
                ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
                ?: "application/octet-stream"

        fun <T> query(context: Context, uri: Uri, column: String, read: android.database.Cursor.(Int) -> T): T? =
            try {
                context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.read(index) else null
                }
            } catch (e: Exception) {
                null
            }
    }
}
