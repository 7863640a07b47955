/*
 * Binds one vehicle row of a RecyclerView: the status header, the selection checkbox, the location
 * banner, the feature list, the counters and the thumbnail loaded through Glide. bind runs a chain
 * of status checks to get a pending count, and that count controls the checkbox, the checked state
 * and the long-press handling. The selection map belongs to the adapter and is changed in place
 * here, with each change reported through the adapter callback. Listeners are set again on every
 * bind so they capture the current item, and one CustomTarget per holder is reused for every
 * thumbnail load.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.RowVehicleBinding
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.VehicleEntity
import com.obmenix.catchapp.db.relation.VehicleWithFile
import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * The typeface is kept for the whole life of the holder and is applied again to the expandable
 * header on every bind.
 */
class VehiclesViewHolder(
    private val binding: RowVehicleBinding,
    private val typeface: Typeface
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, typeface: Typeface): VehiclesViewHolder {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params, and the RecyclerView attaches the view itself.
            val binding = RowVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VehiclesViewHolder(binding, typeface)
        }

        /**
         * VehicleCheckListener's change: the vehicle joins or leaves the shared selection, which is
         * handed to the callback (bind's own checkbox listener does the same inline).
         */
        @JvmStatic
        fun onSelectionChanged(position: Int, checkedStates: HashMap<String, VehicleEntity>, vehicle: VehicleEntity,
                               listener: VehiclesAdapter.VehicleAdapterCallback?, holder: VehiclesViewHolder,
                               buttonView: CompoundButton, isChecked: Boolean) {
            // The map is keyed by vehicle id, so checking the same vehicle twice replaces one
            // entry. Unlike onCheckChanged in bind, this does not refuse rows that have pending
            // work, and it reports the map even when nothing changed.
            if (isChecked) checkedStates[vehicle.id] = vehicle else checkedStates.remove(vehicle.id)
            listener?.onSelectionUpdated(checkedStates)
        }
    }

    init {
        // This runs once per holder, so bind does not need to set the column count or icon colour
        // again.
        binding.expandableView.setColumnCount(10)
        binding.expandableView.setIconColor(ContextCompat.getColor(itemView.context, R.color.color_06fef3))
    }

    private val logTag: String = VehiclesViewHolder::class.java.name

    /**
     * Holders are recycled, so every view this touches must be set on each call, including the
     * default branches; otherwise a row can keep the state of the vehicle it showed before.
     */
    fun bind(
        glide: RequestManager?,
        user: UserEntity,
        vehicleWithFile: VehicleWithFile,
        adapterCallback: VehiclesAdapter.VehicleAdapterCallback?,
        dateFormat: SimpleDateFormat,
        isSelection: Boolean,
        selectionMap: HashMap<String, VehicleEntity>
    ) {
        val vehicleItem = vehicleWithFile.vehicle
        binding.actionFrame.setBackgroundResource(if (vehicleItem.isImported) R.drawable.button_effect_view else R.drawable.button_effect_view_red)
        // This resets the background because the failure branch below swaps in shape_error and the
        // hidden branch clears it to 0.
        binding.headerLayout.setBackgroundResource(R.drawable.shape_header)

        val builder = StringBuilder()
        builder.append(vehicleItem.vin)
        // Preset and profile names are added only for copies, each on its own line and skipped
        // when null. For example, a copy with both names shows "VIN\nPreset\nProfile".
        if (vehicleItem.copyVehicleId != null) {
            vehicleItem.presetName?.let { builder.append("\n").append(it) }
            vehicleItem.profileName?.let { builder.append("\n").append(it) }
        }
        val vehicleInfoText = builder.toString()
        binding.textEight.text = vehicleInfoText
        binding.textSeven.text = vehicleInfoText

        // Count shown in the status header; a row with a non-zero count cannot be selected
        var pendingUploadCount = 0

        // The first matching state wins: import, then uploads, then status "pending", then "qc",
        // then the processing flag, then the processing count, then failures. For example,
        // uploading=3 with status "qc" shows the upload label with 3. The importStatus match is
        // exact, while the status matches ignore case. Importing rows leave the count at 0, so
        // they can still be selected.
        if (vehicleWithFile.importStatus == "importing" || vehicleWithFile.importStatus == "pending") {
            val statusText = "${itemView.context.getString(R.string.subtitle_pending_import)}\n${itemView.context.getString(R.string.subtitle_remove)}"
            binding.headerLayout.visibility = View.VISIBLE
            binding.textFive.text = statusText
        } else if (vehicleWithFile.uploading > 0) {
            val statusLabel = itemView.context.getString(R.string.status_pending_upload)
            pendingUploadCount = vehicleWithFile.uploading
            val removeHint = itemView.context.getString(R.string.subtitle_remove)
            val statusText = "$statusLabel: $pendingUploadCount\n$removeHint"
            binding.headerLayout.visibility = View.VISIBLE
            binding.textFive.text = statusText
        } else if ("pending".equals(vehicleItem.status, true)) {
            val statusLabel = itemView.context.getString(R.string.status_processing)
            pendingUploadCount = vehicleItem.currentProcessingCount
            val removeHint = itemView.context.getString(R.string.subtitle_remove)
            val statusText = "$statusLabel: $pendingUploadCount\n$removeHint"
            binding.headerLayout.visibility = View.VISIBLE
            binding.textFive.text = statusText
        } else if ("qc".equals(vehicleItem.status, true)) {
            val statusLabel = itemView.context.getString(R.string.status_qc)
            pendingUploadCount = vehicleItem.currentProcessingCount
            val removeHint = itemView.context.getString(R.string.subtitle_remove)
            val statusText = "$statusLabel: $pendingUploadCount\n$removeHint"
            binding.headerLayout.visibility = View.VISIBLE
            binding.textFive.text = statusText
        } else if (vehicleWithFile.isVehicleProcessing && vehicleItem.currentProcessingCount > 0) {
            val statusLabel = itemView.context.getString(R.string.status_pending_processing)
            pendingUploadCount = vehicleItem.currentProcessingCount
            val removeHint = itemView.context.getString(R.string.subtitle_remove)
            val statusText = "$statusLabel: $pendingUploadCount\n$removeHint"
            binding.headerLayout.visibility = View.VISIBLE
            binding.textFive.text = statusText
        } else if (vehicleWithFile.processing > 0) {
            val statusLabel = itemView.context.getString(R.string.status_pending_processing)
            pendingUploadCount = vehicleWithFile.processing
            val removeHint = itemView.context.getString(R.string.subtitle_remove)
            // Only this branch puts the count in parentheses, for example "label: (2)".
            val statusText = "$statusLabel: ($pendingUploadCount)\n$removeHint"
            binding.headerLayout.visibility = View.VISIBLE
            binding.textFive.text = statusText
        } else if (vehicleWithFile.failedProcessingCount > 0) {
            val errorMessage = itemView.context.getString(R.string.msg_error_processing)
            binding.headerLayout.visibility = View.VISIBLE
            binding.headerLayout.setBackgroundResource(R.drawable.shape_error)
            binding.textFive.text = errorMessage
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.headerLayout.setBackgroundResource(0)
            binding.textFive.text = ""
        }

        // A vehicle that is still in the map is shown unchecked while it has pending work; its
        // entry is not removed here.
        val isSelected = selectionMap.containsKey(vehicleItem.id) && pendingUploadCount == 0

        val isProcessingInProgress = pendingUploadCount != 0
        // The checkbox appears only in selection mode and only when the pending count is 0.
        binding.checkBox.visibility = if (isSelection && !isProcessingInProgress) View.VISIBLE else View.GONE

        // With more than two children, only children 1 and 2 follow the geolocation setting and
        // child 0 stays shown; otherwise the whole container is toggled.
        if (binding.locationBanner.container.childCount > 2) {
            binding.locationBanner.container.getChildAt(1).visibility = if (user.isGeoLocationEnabled) View.VISIBLE else View.GONE
            binding.locationBanner.container.getChildAt(2).visibility = if (user.isGeoLocationEnabled) View.VISIBLE else View.GONE
        } else {
            binding.locationBanner.container.visibility = if (user.isGeoLocationEnabled) View.VISIBLE else View.GONE
        }

        val featureTitle = itemView.resources.getString(R.string.header_features) + ": (${vehicleItem.featuresList.size})"

        // A new adapter is built from featuresList on every bind, so the header count and the
        // listed features come from the same list.
        val featureAdapter = UsedVehicleFeaturesAdapter(glide, vehicleItem.featuresList)
        binding.expandableView.setAdapter(featureAdapter)

        // These local functions capture this bind's vehicle and its busy flag.
        // absoluteAdapterPosition is read when the click happens, not when bind runs.
        fun onActionClick(view: View?) {
            adapterCallback?.onDecodeVin(absoluteAdapterPosition, vehicleItem)
        }

        fun onSecondaryClick(view: View?) {
            adapterCallback?.onOpenVideo(absoluteAdapterPosition, vehicleItem)
        }

        fun onFileClick(view: View?) {
            adapterCallback?.onItemClick(absoluteAdapterPosition, vehicleWithFile)
        }

        // Checking a busy row sets isChecked back to false, which calls this listener again with
        // false and removes the id. Busy rows never send the callback on either pass.
        fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                if (!isProcessingInProgress) {
                    selectionMap[vehicleItem.id] = vehicleItem
                } else {
                    buttonView.isChecked = false
                }
            } else {
                selectionMap.remove(vehicleItem.id)
            }
            if (!isProcessingInProgress) {
                adapterCallback?.onSelectionUpdated(selectionMap)
            }
            Logger.logDebug(logTag, "Checked: $isChecked ${vehicleItem.id} selectionMap.size: ${selectionMap.size}")
        }

        fun onImageClick(view: View) = adapterCallback?.onItemLongClick(absoluteAdapterPosition, vehicleWithFile)

        // The vehicle is put in the map before the callback toggles selection mode, and the
        // current isSelection is passed along. The method returns true even for busy rows, so a
        // long press never also fires the click.
        fun onLongClick(v: View): Boolean {
            if (!isProcessingInProgress) {
                selectionMap[vehicleItem.id] = vehicleItem
                adapterCallback?.onToggleSelect(absoluteAdapterPosition, isSelection)
            }
            return true
        }

        binding.buttonThree.setOnClickListener { v -> onActionClick(v) }
        binding.buttonTwo.setOnClickListener { v -> onSecondaryClick(v) }
        binding.buttonOne.setOnClickListener { v -> onFileClick(v) }
        binding.buttonOne.visibility = getPlatformVisibility(vehicleWithFile, user)
        // In selection mode the thumbnail gets a different foreground drawable than in normal
        // mode.
        binding.imageSecond.foreground = ContextCompat.getDrawable(
            binding.imageSecond.context,
            if (isSelection) R.color.normal_ripple else R.color.selectable_background
        )
        // The old listener is removed first so that restoring the checked state does not run a
        // listener holding the previous row's vehicle.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = isSelected
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(buttonView, isChecked) }

        Log.d(logTag, "bind() - image path: ${vehicleWithFile.url}")

        if (glide != null) {
            // The remote url is used first, then localPath; if both are null the fallback drawable
            // is shown. Disk caching is off, so each load reads the source again, and only the
            // memory cache can reuse a result.
            glide.load(vehicleWithFile.url ?: vehicleWithFile.localPath)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .fallback(R.drawable.no_image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageTarget)

            // The progress animation shows only while the count is positive, and clearing it
            // otherwise stops a recycled row from keeping it. When glide is null, neither image is
            // touched.
            if (pendingUploadCount > 0) {
                glide.load(R.drawable.import_progress).into(binding.imageFirst)
            } else {
                glide.clear(binding.imageFirst)
            }
        }

        // A non-empty address is shown in green with a green icon tint; a null or empty one shows
        // a fixed message in red.
        if (vehicleItem.address != null && !(vehicleItem.address?.isNullOrEmpty() ?: true)) {
            binding.locationBanner.messageText.text = vehicleItem.address
            binding.locationBanner.messageText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.green))
            TextViewCompat.setCompoundDrawableTintList(binding.locationBanner.messageText, ContextCompat.getColorStateList(binding.root.context, R.color.green))
        } else {
            binding.locationBanner.messageText.text = binding.root.resources.getString(R.string.cannot_determine_loc)
            binding.locationBanner.messageText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_c53c3c))
            TextViewCompat.setCompoundDrawableTintList(binding.locationBanner.messageText, ContextCompat.getColorStateList(binding.root.context, R.color.color_c53c3c))
        }

        binding.textOne.text = vehicleWithFile.localImageCount.toString()
        // textTwo shows the vehicle's own imagesCount, while textOne and textThree show counts
        // from the joined file data.
        binding.textTwo.text = vehicleItem.imagesCount.toString()
        binding.textThree.text = vehicleWithFile.localVideoCount.toString()

        // A null createdAt shows the literal text " null " instead of a date.
        val createdAtText = if (vehicleItem.createdAt != null) {
            vehicleItem.createdAt?.let { dateFormat.format(it) }
        } else {
            " null "
        }
        binding.textFour.text = createdAtText
        // INVISIBLE keeps the view's space, so the row layout does not shift between uploaded and
        // other vehicles.
        binding.textSix.visibility = if (vehicleItem.isUploaded) View.VISIBLE else View.INVISIBLE

        // The expand listener is detached before setExpanded so that restoring the state does not
        // write back. The new listener stores the state on vehicleWithFile, so it survives
        // recycling, and treats any value that is not a Boolean as collapsed.
        binding.expandableView.setOnExpandChanged(null)
        binding.expandableView.setHeaderTitle(featureTitle)
        binding.expandableView.setHeaderTypeface(typeface)
        binding.expandableView.setExpanded(vehicleWithFile.isExpanded)
        binding.expandableView.setOnExpandChanged { isExpanded: Any? ->
            vehicleWithFile.isExpanded = isExpanded as? Boolean == true
            true
        }

        itemView.setOnClickListener { v -> onImageClick(v) }
        itemView.setOnLongClickListener { v -> onLongClick(v) }
    }

    /**
     * One target per holder means each new load into it replaces the earlier request for this row.
     * A failed load shows no_image directly rather than the errorDrawable passed in, and a cleared
     * load empties the image.
     */
    private val imageTarget: CustomTarget<Drawable> = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.imageSecond.setImageDrawable(resource)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            binding.imageSecond.setImageDrawable(placeholder)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.imageSecond.setImageDrawable(null)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            binding.imageSecond.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.no_image))
        }
    }

    /**
     * The button is visible only when the features include "platform_360", the joined imagesCount
     * is positive, and the user's isThreeSixtyVideo is false. In every other case it is INVISIBLE,
     * which keeps its space in the layout.
     */
    private fun getPlatformVisibility(vehicleWithFile: VehicleWithFile, user: UserEntity): Int {
        val isThreeSixty = vehicleWithFile.vehicle.featuresList.contains("platform_360")
        return if (isThreeSixty && vehicleWithFile.imagesCount > 0 && !user.isThreeSixtyVideo) View.VISIBLE
        else View.INVISIBLE
    }
}
