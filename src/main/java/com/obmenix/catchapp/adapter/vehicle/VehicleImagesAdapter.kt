/*
 * A RecyclerView adapter that shows a list of ImageFileEntity items as one of three page kinds: a
 * standard image with a marker overlay, a horizontal panorama, or an auto-playing video. setImages
 * replaces the list with the entries whose local file exists. getItemViewType picks a kind from
 * each entry's type or position, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes the entry to it. The selected index is stored apart from the list and is
 * range-checked only when read through getSelectedImage. Standard holders get the shared marker
 * event when bound or attached, lose it on detach, and keep a marker show/hide flag in shared
 * preferences.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.graphics.drawable.Drawable
import android.graphics.PointF
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentImagePreviewBinding
import com.obmenix.catchapp.db.def.ClearType
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.entity.ImageFileEntity
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.MarkersRepository
import eu.brrm.image_marker.Marker
import eu.brrm.image_marker.MarkerImageView
import eu.brrm.video_player.VPlayer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import rs.fensano.panorama.PanoramaImageView
import rs.fensano.panorama.PanoramaView

class VehicleImagesAdapter(
    private val glide: com.bumptech.glide.RequestManager,
    val features: List<String>,
    private val markersRepository: MarkersRepository,
    private var clickListener: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Applied to standard holders on bind and on attach; while this is null, a view keeps whatever
     * event it already had.
     */
    private var markerEvent: MarkerImageView.MarkerEvent? = null
    private val images = ArrayList<ImageFileEntity>()
    /**
     * Neither removeImage nor setImages changes this value, so after the list changes it can refer
     * to a different entry or fall out of range.
     */
    private val selectedIndex = AtomicInteger(0)
    private val prefs: android.content.SharedPreferences =
        ServiceLocator.getInstance().sharedPreferences
    enum class PreviewType { STANDARD, PANORAMA, VIDEO }
    init {
        // Ids come from each entity's position field, not its list index, so RecyclerView can
        // match views to entities across full rebinds.
        setHasStableIds(true)
    }

    /**
     * Takes a list index, not an entity position; an out-of-range index is ignored.
     */
    fun removeImage(position: Int){
        if (position >= 0 && position < itemCount) {
            this.images.removeAt(position)
            this.notifyItemRemoved(position)
        } else return
    }

    /**
     * Linear search from an entity position field to a list index. With positions [3, 7, 9], an
     * input of 7 gives 1, while an input of 5 finds nothing and gives 0, the same result as a
     * match on the first entry.
     */
    fun findIndexByPosition(position: Int): Int{
        for(i in 0..images.size-1){
            if(images[i].position == position){
                return i
            }
        }
        return 0
    }

    fun getSelectedIndex(): Int{
        return selectedIndex.get()
    }
    override fun getItemCount(): Int = images.size

    /**
     * An index outside the list yields -1.
     */
    override fun getItemId(position: Int): Long {
        return getImageAt(position)?.position?.toLong() ?: -1L
    }

    /**
     * The panorama test runs before the video test, so an entry matching both is shown as a
     * panorama; a null entry falls through to STANDARD. onCreateViewHolder compares against these
     * same ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        val imageFile = getImageAt(position)
        return when {
            imageFile?.type == "panorama_result_front" ||
                    imageFile?.type == "panorama_result_back" ||
                    (imageFile != null && ClearType.PANORAMA_RESULT_POSITIONS.contains(imageFile.position)) -> PreviewType.PANORAMA.ordinal

            imageFile?.type == "video" -> PreviewType.VIDEO.ordinal

            else -> PreviewType.STANDARD.ordinal
        }
    }

    class PanoramaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindImage(imageFile: ImageFileEntity?) {
            // The hard cast relies on create() being the only builder, and it always wraps a
            // PanoramaView.
            val panoramaView = itemView as PanoramaView
            val uri = imageFile?.localPath
                ?.let { path -> Uri.parse(path) }
            // With no localPath, a recycled holder keeps showing its previous URI.
            if (uri != null) {
                panoramaView.setImageUri(uri)
            }
        }

        companion object {
            fun create(parent: ViewGroup): PanoramaViewHolder {
                val view = PanoramaView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    setPanoramaOrientation(PanoramaImageView.HORIZONTAL)
                }

                return PanoramaViewHolder(view)
            }
        }
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindVideo(imageFile: ImageFileEntity?) {
            // A safe cast, so a holder built around another view type is silently left unbound.
            val videoView = itemView as? VPlayer
            val uri = imageFile?.localPath
                ?.let { path -> Uri.parse(path) }
            if (uri != null && videoView != null) {
                videoView.setUri(uri)
            }
        }

        companion object {
            fun create(parent: ViewGroup): VideoViewHolder {
                val view = VPlayer(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    setShowControls(false)
                    setPlayOnStart(true)
                }
                return VideoViewHolder(view)
            }
        }
    }

    fun getImageAt(position: Int): ImageFileEntity? {
        // Returns null for negative or too-large positions instead of throwing.
        return if(this.images.size > position && position > -1){
            this.images[position]
        }else null
    }

    @Synchronized
    fun getSelectedImage(): ImageFileEntity?{
        // The index is read once, so the bounds check and the lookup use the same value even if
        // setSelectedIndex runs in between.
        val index = selectedIndex.get()
        return if(index >= 0 && index < itemCount){
            this.images[index]
        }else null
    }

    fun clearClickListener() {
        // Later binds attach this null listener; views already bound keep the old one until they
        // are rebound.
        this.clickListener = null
    }

    fun setSelectedIndex(position: Int){
        this.selectedIndex.set(position)
    }

    fun setMarkerEvent(markerEvent : MarkerImageView.MarkerEvent?){
        this.markerEvent = markerEvent
    }

    fun setImages(images: List<ImageFileEntity>?) {
        // The list is cleared even for null input, so null, empty, or all-missing input leaves the
        // adapter empty.
        this.images.clear()
        // File existence is checked on the calling thread. For example, three entries with one
        // null path and one deleted file leave one item.
        val validImages = images?.filter {
            it.localPath?.let { path -> File(path).exists() } == true
        } ?: emptyList()

        if (!validImages.isNullOrEmpty()) {
            this.images.addAll(validImages)
        }
        // A full rebind, because the old and new lists are not diffed.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the image at the position argument passed to this bind.
        val imageFile =  images[position]
        if (holder is VehicleImagesViewHolder) {
            holder.bind(glide, imageFile, markersRepository, features)
            // Set on every bind so that recycled views pick up the current listener, including
            // null after clearClickListener.
            holder.itemView.setOnClickListener(clickListener)
            markerEvent?.let { event ->
                holder.binding.markerImageView.setMarkerEvent(event)
            }
        } else if (holder is PanoramaViewHolder) {
            holder.bindImage(imageFile)
        } else if (holder is VideoViewHolder) {
            holder.bindVideo(imageFile)
        }
    }

    /**
     * Any view type other than panorama or video gets a standard holder that shares the adapter's
     * preferences.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PreviewType.PANORAMA.ordinal -> PanoramaViewHolder.create(parent)
            PreviewType.VIDEO.ordinal -> VideoViewHolder.create(parent)
            else -> VehicleImagesViewHolder.create(parent, prefs)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Re-applied here because onViewDetachedFromWindow clears the event.
        if (holder is VehicleImagesViewHolder){
            markerEvent?.let { event ->
                holder.binding.markerImageView.setMarkerEvent(event)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VehicleImagesViewHolder){
            // Cleared before super, so a detached view no longer reports marker events.
            holder.binding.markerImageView.clearMarkerEvent()
        }
        super.onViewDetachedFromWindow(holder)
    }

    class VehicleImagesViewHolder(
        val binding: FragmentImagePreviewBinding,
        private val prefs: android.content.SharedPreferences
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder keeps its own copy of the preference, read once at construction; toggling
         * one holder updates the stored value but not the copies held by existing holders.
         */
        private var showMarkers: Boolean = true

        init {
            binding.markerImageView.setDragEnabled(false)
            // Defaults to true when the key has never been written.
            showMarkers = prefs.getBoolean("showMarkers", true)
        }

        private fun updateErrorLabel(imageFile: ImageFileEntity?, holder: VehicleImagesViewHolder){
            // Runs from a posted callback, so the label updates after bind returns; it uses the
            // entry captured at that bind.
            if(imageFile?.status == ImageStatus.PROCESSING_FAILED){
                holder.binding.infoText.text = holder.itemView.resources.getText(R.string.label_uploading_failed)
                holder.binding.infoText.visibility = View.VISIBLE
            }else{
                holder.binding.infoText.visibility = View.GONE
            }
        }

        private fun onToggleClick(
            holder: VehicleImagesViewHolder,
            markersRepository: MarkersRepository,
            imageFile: ImageFileEntity?,
            view: View
        ) {
            holder.toggleMarkers(markersRepository, imageFile)
        }
        private fun updateMarkerToggle(
            markersRepository: MarkersRepository,
            imageFile: ImageFileEntity?,
            showMarkers: Boolean
        ) {
            // Teal and the "hide" title while markers are shown, btn_tint and "show" otherwise.
            val textColor = ContextCompat.getColorStateList(
                itemView.context,
                if (showMarkers) R.color.material_teal_500 else R.color.btn_tint
            )
            val text = itemView.resources.getText(if (showMarkers) R.string.title_hide else R.string.title_show).toString()
            if(showMarkers){
                // Markers load through a callback keyed by vehicle id and entity position; each
                // stored row becomes a Marker at (posX, posY) with a fixed 50f value and EXISTING
                // status.
                markersRepository.getMarkersFromDbWithCallback(imageFile!!.vehicleId, imageFile.position) { markersList ->
                    if (!markersList.isNullOrEmpty()) {
                        val markers = mutableListOf<Marker>()
                        markersList.forEach{ marker ->
                            markers.add(
                                Marker(
                                    marker.localId,
                                    PointF(marker.posX, marker.posY),
                                    50f,
                                    eu.brrm.image_marker.Marker.Status.EXISTING
                                ))
                        }
                        // Apply markers
                        binding.markerImageView.setMarkers(markers)

                    } else {
                        // A null or empty result clears the view, so a recycled holder does not
                        // show the previous image's markers.
                        binding.markerImageView.clearMarkers()
                    }
                }
            }else{
                binding.markerImageView.clearMarkers()
            }
            // The button is restyled right away, before the marker callback has run.
            binding.actionButton.text = text
            binding.actionButton.iconTint = textColor
            binding.actionButton.setTextColor(textColor)
        }

        private fun toggleMarkers(markersRepository: MarkersRepository, imageFile: ImageFileEntity?) {
            // Flip, persist, then redraw, so the stored flag and the button state stay in step.
            showMarkers = !showMarkers
            prefs.edit().putBoolean("showMarkers", showMarkers).apply()
            updateMarkerToggle(markersRepository, imageFile, showMarkers)
        }

        fun bind(
            glide: com.bumptech.glide.RequestManager,
            imageFile: ImageFileEntity?,
            markersRepository: MarkersRepository,
            features: List<String>
        ) {
            binding.infoText.post{ updateErrorLabel(imageFile, this) }

            val showMarkersFeature = features.contains("markers")
            // Markers show only when the feature list contains "markers" and the holder's flag is
            // on; without the feature the state is false, the overlay is cleared, and the button
            // below is hidden.
            val  showMarkersState = showMarkersFeature && showMarkers
            updateMarkerToggle(markersRepository, imageFile, showMarkersState)
            // The toggle button is visible only for user-created image types while the feature is
            // enabled.
            val actionButtonVisibility = if(!showMarkersFeature || !ClearType.USER_CREATED_IMAGE_TYPES.contains(imageFile?.type)){
                View.GONE
            }else View.VISIBLE
            binding.actionButton.visibility = actionButtonVisibility
            // The listener captures this bind's entry and is replaced on each rebind, so a
            // recycled view toggles the right image.
            binding.actionButton.setOnClickListener { view: View ->
                this.onToggleClick(this, markersRepository, imageFile, view)
            }

            // Both branches prefer the local path and fall back to the remote url.
            val imagePath = if (imageFile?.targetType == TargetType.STATIC) {
                imageFile.localPath ?: imageFile.url
            } else {
                imageFile?.localPath ?: imageFile?.url
            }

            // With memory and disk caching off, each bind loads from the source again, and null
            // error and placeholder drawables are passed so no fallback image is set.
            glide.load(imagePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(null as Drawable?)
                .placeholder(null as Drawable?)
                .into(binding.markerImageView)
        }

        companion object {
            fun create(parent: ViewGroup, prefs: android.content.SharedPreferences): VehicleImagesViewHolder {
                // Not attached to the parent, because RecyclerView adds the item view itself.
                val binding = FragmentImagePreviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return VehicleImagesViewHolder(binding, prefs)
            }
        }
    }
}
