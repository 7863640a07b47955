// Stand-in for eu.brrm.image_marker.Marker, part of an outside image-marker library that no
// registry serves. Written from the app's callers only (VehicleImagesAdapter, MarkerAddFragment,
// SlidingPicturePreviewDialog).
package eu.brrm.image_marker

import android.graphics.PointF

/**
 * One marker on a [MarkerImageView]. [point] is the position as fractions (0..1) of the shown
 * image's width and height, so it holds for any view size; [size] is the marker's diameter in
 * pixels.
 */
class Marker(
    val id: String,
    var point: PointF,
    val size: Float,
    val status: Status
) {
    enum class Status { NEW, EXISTING }
}
