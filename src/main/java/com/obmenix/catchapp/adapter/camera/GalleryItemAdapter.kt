/*
 * Shows TargetItem rows in a RecyclerView through one of three holders, picked from the item's
 * type string, and keeps one row selected. Selection is stored twice: as the adapter index
 * selectedPosition and as each item's mutable isSelected flag. selectPosition updates both,
 * redraws the affected rows and tells the RecyclerCallback when the index changes. Taps,
 * moveNext/movePrevious, selectByPosition and list changes seen in onCurrentListChanged all end in
 * selectPosition. Holders load thumbnails through the shared Glide RequestManager with memory and
 * disk caching off, and colour strokes and labels from the item's isSelected flag.
 */
package com.obmenix.catchapp.adapter.camera

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowGalleryItemBinding
import com.obmenix.catchapp.databinding.RowTargetPlatform360Binding
import com.obmenix.catchapp.db.def.ImageStatus
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.db.relation.TargetItem
import com.obmenix.catchapp.util.FileExtensions
import java.io.File

class GalleryItemAdapter(
    private val glide: RequestManager,
    availableFeatures: List<String>,
    private var callback: RecyclerCallback<TargetItem>?,
    private var targetClickListener: TargetClickListener?,
) : ListAdapter<TargetItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Called after a tap has already moved the selection, with the tapped item, its current
     * adapter index and the tapped view.
     */
    interface TargetClickListener {
        fun onTargetClick(targetAndImageFile: TargetItem, position: Int, view: View)
    }

    companion object {
        private val TAG = GalleryItemAdapter::class.java.name
        /**
         * Both checks use equals, so an item whose data changed is treated as a removal plus an
         * insertion, and the contents check is reached only for items that are already equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TargetItem>() {
            override fun areItemsTheSame(oldItem: TargetItem, newItem: TargetItem): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: TargetItem, newItem: TargetItem): Boolean =
                areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * Adapter-owned copy filled once in init, so later changes to the caller's list do not reach
     * the feature badge logic.
     */
    private val availableFeatures: MutableList<String> = mutableListOf()
    /**
     * -1 means nothing is selected; any other value is an adapter index, not the item's position
     * field.
     */
    private var selectedPosition = -1
    /**
     * Taken from the item at index 1 of the list being replaced and compared in
     * onCurrentListChanged against the incoming list's index-1 item.
     */
    private var presetId: String? = null

    init {
        this.availableFeatures.clear()
        this.availableFeatures.addAll(availableFeatures)
        // Ids come from getItemId, which uses each item's position field, so RecyclerView treats
        // two items with the same position value as one item.
        setHasStableIds(true)
    }

    /**
     * The selection is moved before the listener runs, so getSelectedItem already returns the
     * tapped item inside onTargetClick.
     */
    private fun onItemClick(position: Int, item: TargetItem, view: View) {
        Logger.logDebug(TAG, "Call setSelected() - from onBindViewHolder")
        selectPosition(position)
        targetClickListener?.onTargetClick(item, position, view)
    }

    // Keeps the current selection, otherwise selects the first item with a position of at least 1
    private fun selectInitialPosition() = if (itemCount > 0) {
        // Example: with selectedPosition -1 and items whose position fields are [0, 1, 2], the
        // first item with position >= 1 is at index 1, so index 1 is selected; if no item
        // qualifies, index 0 is used.
        selectPosition(selectedPosition.takeIf { it != -1 } ?: currentList.find { it.position >= 1 }
            ?.let(currentList::indexOf) ?: 0)
    } else {
        // With no items, selectPosition returns at once, so selectedPosition keeps whatever value
        // it had.
        selectPosition(selectedPosition.takeIf { it != -1 } ?: 0)
    }

    private fun selectPosition(position: Int) {
        Logger.logDebug(TAG, "setSelected() - position: $position")
        if (itemCount == 0) return
        // Clamps into [0, itemCount - 1]. Example with 5 items: 7 becomes 4, and -3 passes the
        // first check and then becomes 0.
        val cappedPosition = position.takeIf { it < itemCount } ?: itemCount - 1
        val clampedPosition = cappedPosition.takeIf { it >= 0 } ?: 0
        // Clears the flag on every flagged item, not only the one at selectedPosition, so the
        // stored index and the item flags cannot disagree after the call.
        currentList.mapIndexed { index, item ->
            if (item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index)
            }
        }
        getItem(clampedPosition).also {
            it.isSelected = true
            // indexOf returns the first equal item, which differs from clampedPosition only when
            // an earlier item is equal to it.
            notifyItemChanged(currentList.indexOf(it))
        }
        // The callback fires only when the index changes. Example: with 3 items and
        // selectedPosition 2, selectPosition(9) clamps to 2, redraws the row and notifies no one.
        val triggered = selectedPosition != clampedPosition
        selectedPosition = clampedPosition
        if (triggered) {
            getItem(clampedPosition)?.let { callback?.onItemClick(it, clampedPosition, null) }
        }
    }

    /**
     * Returns position field values, not adapter indexes, of required TargetAndImageFile items
     * with a null localPath; an empty localPath counts as filled, and other TargetItem kinds are
     * ignored.
     */
    fun collectUnfilledPositions(): MutableList<Int> {
        val unfilled = mutableListOf<Int>()
        currentList.forEach { item ->
            when (item) {
                is TargetAndImageFile -> if (item.isRequired && item.localPath == null) {
                    unfilled.add(item.position)
                }
            }
        }
        return unfilled
    }

    /**
     * Returns null while nothing is selected or when a shorter list has left selectedPosition past
     * the end.
     */
    fun getSelectedItem() = if (selectedPosition > -1 && selectedPosition < itemCount)
        getItem(selectedPosition)
    else
        null

    override fun getItemId(position: Int) = getItem(position)?.let {
        it.position.toLong()
    } ?: RecyclerView.NO_ID

    // 0: collage-like result, 1: gif (360 platform), 2: regular target
    override fun getItemViewType(position: Int) =
        (getItem(position) as? TargetAndImageFile)?.let {
            // Type names are matched ignoring case; any item that is not a TargetAndImageFile gets
            // type 2.
            when {
                it.type.equals("collage", ignoreCase = true) ||
                        it.type.equals("panorama_result_front", ignoreCase = true) ||
                        it.type.equals("panorama_result_back", ignoreCase = true) ||
                        it.type.equals("video", ignoreCase = true) -> 0
                it.type.equals("gif", ignoreCase = true) -> 1
                else -> 2
            }
        } ?: 2

    /**
     * Walks forward from the selection to the first item that is not STATIC and has no derivePart,
     * or derivePart "flip". Example: selected 2, index 3 STATIC, index 4 derivePart "flip" selects
     * 4. From -1 the scan starts at 0. If nothing qualifies, the selection stays put.
     */
    fun moveNext() {
        Logger.logDebug(TAG, "Call setSelected() - from moveNext")
        var index = selectedPosition
        while (++index < itemCount) {
            val item = getItem(index)
            if ((item.derivePart == null || item.derivePart == "flip") && item.targetType != TargetType.STATIC) {
                selectPosition(index)
                break
            }
        }
    }

    /**
     * Mirror of moveNext with the same skip rule. With nothing selected (-1) the loop never runs,
     * and with no qualifying earlier item the selection is unchanged.
     */
    fun movePrevious() {
        Logger.logDebug(TAG, "Call setSelected() - from movePrevious")
        var index = selectedPosition
        while (--index > -1) {
            val item = getItem(index)
            if ((item.derivePart == null || item.derivePart == "flip") && item.targetType != TargetType.STATIC) {
                selectPosition(index)
                break
            }
        }
    }

    /**
     * After this call, selection changes still redraw rows but notify no one.
     */
    fun clearListeners() {
        callback = null
        targetClickListener = null
    }

    /**
     * Forgetting the index makes selectInitialPosition choose the first item with position >= 1.
     * Because the new index always differs from -1, the callback fires whenever the list is
     * non-empty.
     */
    fun resetSelection() {
        selectedPosition = -1
        selectInitialPosition()
    }

    /**
     * Matches the item's position field, not its adapter index, and selects only the first match;
     * an unknown value does nothing.
     */
    fun selectByPosition(position: Int) {
        currentList.forEachIndexed { index, item ->
            if (item?.position == position) {
                selectPosition(index)
                return
            }
        }
    }

    /**
     * A GalleryItemViewHolder is bound only when the item is a TargetAndImageFile; the click
     * listener is attached for every holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            if (holder is GalleryItemViewHolder) {
                (it as? TargetAndImageFile)?.let { item -> holder.bind(glide, availableFeatures, item) }
            } else if (holder is CollageViewHolder) {
                holder.bind(glide, it)
            } else if (holder is Platform360ViewHolder) {
                holder.bind(it, glide)
            }
            // The listener reads the holder's current adapter position when tapped, so shifted rows
            // report their present index.
            holder.itemView.setOnClickListener { v ->
                val current = holder.adapterPosition
                // The item handed on is the one captured at bind time, while the index is read at
                // tap time.
                if (current != RecyclerView.NO_POSITION) onItemClick(current, it, v)
            }
        }
    }

    /**
     * View types come from getItemViewType: 0 collage-like, 1 gif, anything else a regular target.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 0) {
            CollageViewHolder.create(parent)
        } else if (viewType == 1) {
            Platform360ViewHolder.create(parent)
        } else {
            GalleryItemViewHolder.create(parent)
        }

    /**
     * Runs after each submitted list is applied and decides whether to keep or restart the
     * selection. Example: first submit, previous empty and presetId null, incoming index 1 has
     * preset "A"; null differs from "A", so the selection is reset. A later submit with preset "A"
     * in both lists records "A" from the old list and keeps the selection.
     */
    override fun onCurrentListChanged(previousList: MutableList<TargetItem>, currentList: MutableList<TargetItem>) {
        // Once a preset id has been recorded, a list that replaces an empty list leaves the
        // selection untouched.
        if (presetId != null && previousList.isEmpty()) {
            return
        }
        Logger.logDebug(TAG, "onCurrentListChanged() - previousList: ${previousList.size} currentList: ${currentList.size}")
        // presetId changes only here, from the old list, so it describes the list being replaced,
        // not the incoming one.
        if (previousList.size > 1) {
            previousList[1].takeIf { it is TargetAndImageFile }?.also {
                presetId = (it as TargetAndImageFile).presetId
            }
        }
        val currentPresetId = currentList.takeIf { it.size > 1 }?.let {
            (it[1] as? TargetAndImageFile)?.presetId
        }
        // A changed preset, including a switch to a list of one item or none, where
        // currentPresetId is null, restarts the selection; otherwise the current index is kept and
        // re-applied.
        if (presetId != currentPresetId) {
            resetSelection()
        } else {
            selectInitialPosition()
        }
    }

    /**
     * Holder for gif (360 platform) rows: an animated thumbnail with a label showing the raw type
     * string.
     */
    class Platform360ViewHolder(private val binding: RowTargetPlatform360Binding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) =
                Platform360ViewHolder(RowTargetPlatform360Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        private val target = object : CustomViewTarget<ImageView, GifDrawable>(binding.icon) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.icon.setImageDrawable(errorDrawable)
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                binding.icon.setImageDrawable(null)
            }

            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                binding.icon.setImageDrawable(resource)
                resource.start()
            }
        }

        /**
         * Source order is: a local file that is non-empty and exists, then a non-empty url, then
         * the placeholder drawable. Decoding is forced to gif at 400x300 with no caching.
         */
        fun bind(item: TargetItem, glide: RequestManager) {
            val file = item.localPath.takeIf { it?.isNotEmpty() == true && File(it).exists() }?.let { File(it) }
            glide.asGif()
                    .load(file ?: item.url?.takeIf { it.isNotEmpty() } ?: R.drawable.ic_thumb_place_holder)
                    .override(400, 300)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_thumb_place_holder)
                    .fallback(R.drawable.ic_thumb_place_holder)
                    .error(R.drawable.ic_thumb_place_holder)
                    .into(binding.icon)
            // Full opacity only when the local file is present; rows shown from the url or the
            // placeholder are dimmed to 0.7.
            binding.icon.alpha = if (file?.exists() == true) 1f else 0.7f
            // Posted to the view's message queue, so the stroke and label colours are applied
            // after bind returns, from the isSelected value captured now.
            itemView.post {
                binding.contentCard.setStrokeColor(
                    ContextCompat.getColor(binding.contentCard.context, if (item.isSelected) {
                            R.color.colorNotificationBtn
                        } else {
                            R.color.colorStrokeGrey
                        }
                    )
                )

                val labelText = binding.title
                labelText.text = item.type
                labelText.backgroundTintList = ContextCompat.getColorStateList(labelText.context,
                        if (item.isSelected) {
                            R.color.colorNotificationBtn
                        } else {
                            R.color.colorStrokeGrey
                        }
                )
            }
        }
    }

    /**
     * Holder for collage, panorama result and video rows; it reuses the gallery row layout but
     * hides the position number and the feature badge.
     */
    class CollageViewHolder(private val binding: RowGalleryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) =
                CollageViewHolder(RowGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        private val resources = binding.root.context.resources
        /**
         * INVISIBLE rather than GONE, so the number's space in the layout is kept.
         */
        private fun hideOverlay() {
            binding.firstText.visibility = View.INVISIBLE
        }

        /**
         * Maps the exact, case-sensitive type string to a caption; any other type, including a
         * "collage" in different casing, gets the collage caption.
         */
        private fun bindLabel(item: TargetItem) {
            binding.captionText.text = when (item.type) {
                "panorama_result_front" -> resources.getString(R.string.panorama_front_camera)
                "panorama_result_back" -> resources.getString(R.string.panorama_back_camera)
                "video" -> resources.getString(R.string.camera_feature_video)
                else -> resources.getString(R.string.target_collage)
            }
            // Clears the start icon, which only regular target rows set on this caption.
            binding.captionText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            val labelText = binding.captionText
            labelText.backgroundTintList = ContextCompat.getColorStateList(labelText.context,
                    if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
        }

        /**
         * A failed item shows a red error icon; otherwise the pending Glide load is cleared and
         * the icon is hidden.
         */
        private fun bindStatusIcon(item: TargetItem, glide: RequestManager?) {
            val isError = item.status == ImageStatus.PROCESSING_FAILED
            if (isError) {
                glide?.load(R.drawable.ic_highlight_off)?.into(binding.thirdImageView)
                binding.thirdImageView.setColorFilter(
                    ContextCompat.getColor(binding.thirdImageView.context, R.color.colorError)
                )
            } else {
                glide?.clear(binding.thirdImageView)
            }
            binding.thirdImageView.visibility = if (isError) View.VISIBLE else View.GONE
        }

        /**
         * The badge is tinted but always hidden for these rows.
         */
        private fun bindSelectionBadge(item: TargetItem) {
            binding.imageView.backgroundTintList = ContextCompat.getColorStateList(binding.imageView.context,
                    if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
            binding.imageView.visibility = View.GONE
        }

        /**
         * One target per holder: Glide clears the earlier request on a target when into() reuses
         * it, so a recycled row cannot receive a stale image.
         */
        private val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.secondImageView.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                binding.secondImageView.setImageDrawable(null)
            }
        }

        /**
         * Label, status icon and badge updates are posted and run after bind returns; the card
         * stroke is set at once.
         */
        fun bind(glide: RequestManager?, item: TargetItem) {
            binding.firstText.post { hideOverlay() }
            binding.captionText.post { bindLabel(item) }
            binding.cardView.setStrokeColor(
                ContextCompat.getColor(binding.cardView.context, if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
            )
            binding.thirdImageView.post { bindStatusIcon(item, glide) }
            binding.imageView.post { bindSelectionBadge(item) }
            // A non-empty local path that exists wins, otherwise the remote url, which may be
            // null.
            var imageUrl = item.localPath.takeIf { it?.isNotEmpty() == true && File(it).exists() } ?: item.url
            // When imageUrl is null the local path was rejected too, so the load below falls to
            // the placeholder drawable.
            var fallback = item.localPath.takeIf { it?.isNotEmpty() == true && File(it).exists() }
                ?: R.drawable.ic_thumb_place_holder

            if (item.type == "video") {
                FileExtensions.getVideoFrame(itemView.context, item.localPath)
            }
            // Loaded at 400x400 into the holder's target with no memory or disk cache.
            glide?.load(imageUrl ?: fallback)
                        ?.override(400, 400)
                        ?.skipMemoryCache(true)
                        ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                        ?.placeholder(R.drawable.ic_thumb_place_holder)
                        ?.fallback(R.drawable.ic_thumb_place_holder)
                        ?.error(R.drawable.ic_thumb_place_holder)
                        ?.into(target)
            // Dimmed to 0.7 only when no local path or url was found and the placeholder is shown.
            binding.secondImageView.alpha = if (imageUrl != null) 1f else 0.7f
        }
    }

    /**
     * Holder for regular target rows: position number, type caption, status icon, feature badge
     * and a center-cropped thumbnail.
     */
    class GalleryItemViewHolder private constructor(private val binding: RowGalleryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) =
                GalleryItemViewHolder(RowGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Shows the item's position field, not its adapter index.
         */
        private fun bindPosition(item: TargetAndImageFile) {
            binding.firstText.text = item.position.toString()

            val labelText = binding.firstText
            labelText.backgroundTintList = ContextCompat.getColorStateList(labelText.context,
                    if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
        }

        /**
         * STATIC and FILLABLE targets get fixed captions; other target types show the raw type
         * string.
         */
        private fun bindTypeLabel(item: TargetAndImageFile) {
            binding.captionText.text = when (item.targetType) {
                TargetType.STATIC -> itemView.context.getString(R.string.target_static)
                TargetType.FILLABLE -> itemView.context.getString(R.string.target_auto)
                else -> item.type
            }

            val labelText = binding.captionText
            labelText.backgroundTintList = ContextCompat.getColorStateList(labelText.context,
                    if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
            // A start icon is shown only when derivePresetTargetsList is non-empty; passing null
            // clears the icon a recycled holder may still carry.
            binding.captionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.derivePresetTargetsList.isNotEmpty()) {
                        ContextCompat.getDrawable(binding.captionText.context, R.drawable.ic_optional_target_icon_2)
                    } else {
                        null
                    },
                    null,
                    null,
                    null
            )
        }

        /**
         * A failed item shows the red error icon. Otherwise, an item derived from another preset
         * target shows an info icon tinted by selection at 0.6 alpha. Otherwise the icon is
         * cleared and hidden.
         */
        private fun bindStatusIcon(item: TargetAndImageFile, glide: RequestManager?) {
            val status = item.status
            val isError = status == ImageStatus.PROCESSING_FAILED || item.deriveFromPresetTargetId != null
            // Reset first because this holder may have been bound to a derived item and left at
            // 0.6.
            binding.thirdImageView.alpha = 1.0f
            when (status == ImageStatus.PROCESSING_FAILED) {
                true -> {
                    glide?.load(R.drawable.ic_highlight_off)?.into(binding.thirdImageView)
                    binding.thirdImageView.setColorFilter(
                            ContextCompat.getColor(binding.thirdImageView.context, R.color.colorError)
                    )
                }
                false -> {
                    when (item.deriveFromPresetTargetId != null) {
                        true -> {
                            glide?.load(R.drawable.ic_info_icon)?.into(binding.thirdImageView)
                            binding.thirdImageView.setColorFilter(
                                    ContextCompat.getColor(
                                            binding.thirdImageView.context,
                                            if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey
                                    )
                            )
                            binding.thirdImageView.alpha = 0.6f
                        }
                        false -> {
                            glide?.clear(binding.thirdImageView)
                        }
                    }

                }
            }
            // Visible for either the failure case or the derived case, matching the two branches
            // that load an icon.
            binding.thirdImageView.visibility = if (isError) View.VISIBLE else View.GONE
        }

        /**
         * Badge and icon tints follow selection; visibility comes from the feature check in bind.
         */
        private fun bindFeatureBadge(item: TargetAndImageFile, hasFeatures: Boolean) {
            binding.imageView.backgroundTintList = ContextCompat.getColorStateList(binding.imageView.context,
                    if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
            binding.imageView.imageTintList = ContextCompat.getColorStateList(binding.imageView.context,
                    if (item.isSelected) R.color.colorTextSelected else R.color.colorText)
            binding.imageView.visibility = if (hasFeatures) View.VISIBLE else View.GONE
        }

        /**
         * Shared by every bind of this holder, so Glide cancels the previous row's request when
         * the holder is recycled.
         */
        private val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.secondImageView.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                binding.secondImageView.setImageDrawable(null)
            }
        }

        /**
         * Text, status and badge updates are posted and run after bind returns, using the values
         * captured here.
         */
        fun bind(glide: RequestManager?, availableFeatures: List<String>, item: TargetAndImageFile) {
            binding.firstText.post { bindPosition(item) }
            binding.captionText.post { bindTypeLabel(item) }
            binding.cardView.setStrokeColor(
                ContextCompat.getColor(binding.cardView.context, if (item.isSelected) R.color.colorNotificationBtn else R.color.colorStrokeGrey)
            )
            binding.thirdImageView.post { bindStatusIcon(item, glide) }
            // The badge needs item features plus either several adapter features or exactly one
            // that is not "createVehicle". Examples: [] and ["createVehicle"] give false; ["x"]
            // and ["createVehicle", "x"] give true.
            val hasFeatures = item.availableFeaturesList.isNotEmpty() &&
                    (availableFeatures.size == 1 && !availableFeatures.contains("createVehicle") || availableFeatures.size > 1)
            binding.imageView.post { bindFeatureBadge(item, hasFeatures) }
            // Source order: an existing non-empty local image, then an existing non-empty local
            // tutorial file, then the tutorialPath value.
            val localImage = item.localPath?.takeIf { it.isNotEmpty() && File(it).exists() }?.let { File(it) }
            val tutorialUrl =
                item.localTutorialPath.takeIf { it?.isNotEmpty() == true && File(it).exists() } ?: item.tutorialPath
            val imageSource = localImage?.takeIf { it.exists() }?.absolutePath ?: tutorialUrl
            // Loaded center-cropped at 400x300 into the holder's target with no caching; a null
            // source loads the placeholder drawable.
            glide?.load(imageSource ?: R.drawable.ic_thumb_place_holder)
                        ?.override(400, 300)
                        ?.skipMemoryCache(true)
                        ?.useUnlimitedSourceGeneratorsPool(true)
                        ?.centerCrop()
                        ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                        ?.placeholder(R.drawable.ic_thumb_place_holder)
                        ?.fallback(R.drawable.ic_thumb_place_holder)
                        ?.error(R.drawable.ic_thumb_place_holder)
                        ?.into(target)
        }
    }
}
