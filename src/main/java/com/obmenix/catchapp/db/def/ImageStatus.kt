/*
 * Pairs each image state with a fixed integer code, 0 through 8.
 */
package com.obmenix.catchapp.db.def

enum class ImageStatus(val value: Int) {
    DEFAULT(0),
    UPLOADING(1),
    UPLOADED(2),
    PROCESSING(3),
    PROCESSED(4),
    PROCESSING_FAILED(5),
    DOWNLOADED(6),
    NOT_PROCESSING(7),
    IMPORTED(8),
}
