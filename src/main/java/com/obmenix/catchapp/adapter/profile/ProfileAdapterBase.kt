/*
 * Turns a list of Profile entries into RecyclerView rows of five kinds: user info, switch, status,
 * picture and header. Data enters through updateProfiles, which keeps the user settings, replaces
 * the backing list and then forces a full rebind. getItemViewType gives each item a type number,
 * and onCreateViewHolder and onBindViewHolder branch on it. A row is interactive only when its
 * item is selected or the settings mode is "user"; its clicks and toggles go to the
 * RecyclerCallback, which detachCallback drops. Subclasses bind the user info row, and every
 * holder defers its view updates with post.
 */
package com.obmenix.catchapp.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowHeaderBinding
import com.obmenix.catchapp.databinding.RowProfilePictureItemBinding
import com.obmenix.catchapp.databinding.RowProfileStatusItemBinding
import com.obmenix.catchapp.databinding.RowProfileSwitchItemBinding
import com.obmenix.catchapp.db.relation.UserAndProfile
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.util.ViewExtensions

/**
 * glide may be null; picture and status rows then set their text and visibility but load no
 * images.
 */
abstract class ProfileAdapterBase(
    private val glide: RequestManager?,
    callback: RecyclerCallback<Profile>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    private var callback: RecyclerCallback<Profile>? = callback
    /**
     * Stays null until updateProfiles runs, and while it is null onBindViewHolder binds nothing.
     */
    private var userAndSettings: UserAndSettings? = null
    private var profileSettings: ProfileSettings? = null
    private val className = javaClass.name


    /**
     * Row ids come from the item's key. An out-of-range position or a null key gives 0, so all
     * such rows share id 0.
     */
    override fun getItemId(position: Int): Long {
        val key: ProfileKey? = this.getItemAt(position)?.key
        if( key == null )
            return 0
        return key.id
    }

    override fun getItemCount(): Int {
        return this.itemListCount
    }

    /**
     * These numbers must match the cases in onCreateViewHolder. A null item, which is what an
     * out-of-range position gives, falls to 1 and is treated as a switch row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItemAt(position)) {
            is Profile.UserInfo -> 0
            is Profile.SwitchItem -> 1
            is Profile.StatusItem -> 2
            is Profile.PictureItem -> 3
            is Profile.Header -> 4
            else -> 1
        }
    }

    /**
     * Status and picture clicks read the field when the click happens, so they stop forwarding at
     * once. Switch rows captured the callback when they were bound and keep it until they are
     * bound again.
     */
    fun detachCallback() {
        this.callback = null
    }

    /**
     * The whole list is replaced and every row rebinds through notifyDataSetChanged; no diff is
     * computed.
     */
    fun updateProfiles(data: UserAndProfile ) {
        this.userAndSettings = data.userAndSettings
        this.profileSettings = data.profileSettings
        this.submitList(data.profileList) { this.notifyDataChanged() }
    }

    protected abstract fun bindUserInfo(holder: RecyclerView.ViewHolder, requestManager: RequestManager?,  item: Profile.UserInfo?, userAndSettings: UserAndSettings)

    /**
     * The item is looked up by absoluteAdapterPosition rather than the position argument. A holder
     * whose position no longer maps to an item gets a null item, which its bind method ignores.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userAndSettings = this.userAndSettings ?: return
        val item: Profile? = this.getItemAt(holder.absoluteAdapterPosition)
        when (holder) {
            is ProfileAdapter.UserInfoItemViewHolder -> {
                bindUserInfo(holder, this.glide, item as Profile.UserInfo?, userAndSettings)
                return
            }
            is SwitchItemViewHolder -> {
                holder.bind(item as Profile.SwitchItem?, userAndSettings, this.callback)
                return
            }
            is StatusItemViewHolder -> {
                holder.bind(this.glide, item as Profile.StatusItem?)
                // && binds tighter than ||, so the row is enabled when the item is selected, or
                // when the mode equals "user" ignoring case. For example, an unselected item in
                // mode "USER" stays enabled, while an unselected item in any other mode is
                // disabled.
                if (item != null && item.isSelected || "user".equals(userAndSettings.userSettingsMode, true)) {
                    holder.itemView.setOnClickListener { view: View? -> onStatusItemClicked(holder, view) }
                    ViewExtensions.setViewEnabledRecursively(holder.itemView, true)
                } else {
                    ViewExtensions.setViewEnabledRecursively(holder.itemView, false)
                    return
                }

                return
            }
            is PictureItemViewHolder -> {
                holder.bind(this.glide, item as Profile.PictureItem?)
                // Same rule as for status rows, except that the mode must equal "user" exactly,
                // case included.
                if (item != null && item.isSelected || "user" == userAndSettings.userSettingsMode) {
                    holder.itemView.setOnClickListener { view: View? -> onPictureItemClicked(holder, view) }
                    ViewExtensions.setViewEnabledRecursively(holder.itemView, true)
                } else {
                    ViewExtensions.setViewEnabledRecursively(holder.itemView, false)
                    return
                }

                return
            }
            is HeaderItemViewHolder -> {
                holder.bind(item as Profile.Header?)
                return
            }
        }
    }

    /**
     * Any view type other than 0 to 4 throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ProfileAdapter.UserInfoItemViewHolder.create( viewGroup)
            1 -> SwitchItemViewHolder.create( viewGroup)
            2 -> StatusItemViewHolder.create( viewGroup)
            3 -> PictureItemViewHolder.create( viewGroup)
            4 -> HeaderItemViewHolder.create( viewGroup)
            else -> throw IllegalArgumentException("View type not supported")
        }
    }

    /**
     * The item is read again at click time, so the callback gets the row's current item and
     * position. The click is dropped if that position no longer maps to an item.
     */
    private fun onStatusItemClicked(holder: RecyclerView.ViewHolder, view: View?) {
        val statusItemViewHolder = holder as StatusItemViewHolder
        val statusItem: Profile? = this.getItemAt(statusItemViewHolder.absoluteAdapterPosition)
        if (statusItem != null) {
            this.callback?.onItemClick(statusItem, statusItemViewHolder.absoluteAdapterPosition, view)
        }
    }

    private fun onPictureItemClicked(holder: RecyclerView.ViewHolder, view: View?) {
        val pictureItemViewHolder = holder as PictureItemViewHolder
        val pictureItem: Profile? = this.getItemAt(pictureItemViewHolder.absoluteAdapterPosition)
        if (pictureItem != null) {
            this.callback?.onItemClick(pictureItem, pictureItemViewHolder.absoluteAdapterPosition, view)
        }
    }

    private fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    private fun getItemAt(position: Int): Profile? {
        // A negative or too-large position gives null instead of throwing, and callers treat null
        // as no item.
        return if (position >= 0 && position < profiles.size) profiles[position] else null
    }

    private val profiles: MutableList<Profile> = ArrayList()
    private val itemListCount: Int
        get() = profiles.size

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. A null or empty list leaves the adapter empty. The commit callback runs
     * right away on the calling thread.
     */
    private fun submitList(list: List<Profile>?, commitCallback: Runnable?) {
        this.profiles.clear()
        if(list?.isNotEmpty() == true){
            this.profiles.addAll(list)
        }
        commitCallback?.run()
    }


    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Profile> = object :
            DiffUtil.ItemCallback<Profile>() {
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                if (oldItem::class.java != newItem::class.java)
                    return false
                return when (oldItem) {
                    is Profile.PictureItem -> {
                        PictureItemImpl.diffCallback.areItemsTheSame(oldItem as PictureItemImpl, newItem as PictureItemImpl)
                    }

                    is Profile.StatusItem -> {
                        StatusItemImpl.diffCallback.areItemsTheSame(oldItem as StatusItemImpl, newItem as StatusItemImpl)
                    }

                    is Profile.SwitchItem -> {
                        SwitchItemImpl.diffCallback.areItemsTheSame(oldItem as SwitchItemImpl, newItem as SwitchItemImpl)
                    }

                    is Profile.UserInfo -> {
                        UserInfoImpl.diffCallback.areItemsTheSame(oldItem as UserInfoImpl, newItem as UserInfoImpl)
                    }

                    is Profile.Header -> {
                        HeaderItemImpl.headerDiffCallback.areItemsTheSame(oldItem as HeaderItemImpl, newItem as HeaderItemImpl)
                    }
                    else -> throw IllegalArgumentException("Type Profile subtype not supported")
                }
            }

            override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                if(oldItem::class.java != newItem::class.java)
                    return false
                return when (oldItem) {
                    is Profile.PictureItem -> {
                        PictureItemImpl.diffCallback.areContentsTheSame(oldItem as PictureItemImpl, newItem as PictureItemImpl)
                    }

                    is Profile.StatusItem -> {
                        StatusItemImpl.diffCallback.areContentsTheSame(oldItem as StatusItemImpl, newItem as StatusItemImpl)
                    }

                    is Profile.SwitchItem -> {
                        SwitchItemImpl.diffCallback.areContentsTheSame(oldItem as SwitchItemImpl, newItem as SwitchItemImpl)
                    }

                    is Profile.UserInfo -> {
                        UserInfoImpl.diffCallback.areContentsTheSame(oldItem as UserInfoImpl, newItem as UserInfoImpl)
                    }

                    is Profile.Header ->{
                        HeaderItemImpl.headerDiffCallback.areContentsTheSame(oldItem as HeaderItemImpl, newItem as HeaderItemImpl)
                    }

                    else -> throw IllegalArgumentException("Type Profile subtype not supported")
                }
            }
        }
    }


    class HeaderItemViewHolder(
        private val binding: RowHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Profile.Header?) {
            // post runs the update later on the view's message queue. It uses the item captured at
            // bind time, not whatever the row holds when the update runs.
            this.binding.textView.post { updateTitle(item, this) }
        }

        companion object {
            fun create(viewGroup: ViewGroup): HeaderItemViewHolder {
                val binding = RowHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return HeaderItemViewHolder(binding)
            }

            private fun updateTitle(item: Profile.Header?, holder: HeaderItemViewHolder) {
                holder.binding.textView.text = item?.title
            }
        }

    }



class PictureItemViewHolder(private val binding: RowProfilePictureItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(glide: RequestManager?, item: Profile.PictureItem?) {
        this.itemView.post { updateViews(item, this, glide) }
    }

    companion object {
        fun create(viewGroup: ViewGroup): PictureItemViewHolder {
            val binding = RowProfilePictureItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return PictureItemViewHolder(binding)
        }

        /**
         * A null item returns without touching the views, so the row keeps whatever it last
         * showed.
         */
        private fun updateViews(item: Profile.PictureItem?, holder: PictureItemViewHolder?, requestManager: RequestManager?) {
            if (item == null || holder!!.itemView.context == null) {
                return
            }


            holder.binding.text.text = item.title
            // With no icon, GONE removes the icon from the layout. Status rows use INVISIBLE
            // instead, which keeps the icon's space.
            holder.binding.imageFirst.visibility = if (item.hasIcon()) View.VISIBLE else View.GONE

            if (requestManager == null) {
                return
            }

            if (item.hasIcon()) {
                // clearOnDetach makes Glide clear the request when the view is detached from its
                // window.
                requestManager.load(item.iconResId).into(holder.binding.imageFirst).clearOnDetach()
            }
            // If the picture path fails to load, R.drawable.image_sample is shown in its place.
            requestManager.load(item.picturePath).error(R.drawable.image_sample).fitCenter().into(holder.binding.imageSecond).clearOnDetach()
        }
    }
}


    class StatusItemViewHolder(
        private val binding: RowProfileStatusItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind( glide: RequestManager?, item: Profile.StatusItem?, ) {
            this.itemView.post { updateViews( item, this, glide,  ) }
        }

        companion object {
            fun create(viewGroup: ViewGroup): StatusItemViewHolder {
                val binding = RowProfileStatusItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return StatusItemViewHolder(binding)
            }

            private fun updateViews(item: Profile.StatusItem?, holder: StatusItemViewHolder?, requestManager: RequestManager?) {
                if (item == null || holder!!.itemView.context == null) {
                    return
                }

                holder.binding.textSecond.text = item.title
                holder.binding.imageFirst.visibility = if (item.hasIcon()) View.VISIBLE else View.INVISIBLE

                holder.binding.textFirst.text = item.statusText
                // The status text view is hidden unless the text is non-null and non-empty.
                holder.binding.textFirst.visibility = if (item.statusText != null && item.statusText!!.isNotEmpty()) View.VISIBLE else View.GONE

                if (requestManager == null) {
                    return
                }

                if (item.hasIcon()) {
                    requestManager.load(item.iconResId).into(holder.binding.imageFirst).clearOnDetach()
                }
            }
        }
    }

    class SwitchItemViewHolder(
        private val binding: RowProfileSwitchItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val className: String = SwitchItemViewHolder::class.java.name


        fun bind(item: Profile.SwitchItem?, userAndSettings: UserAndSettings, recyclerCallback: RecyclerCallback<Profile>?) {
            this.itemView.post { updateSwitch(item, this, userAndSettings, recyclerCallback) }
        }

        companion object {
            fun create(viewGroup: ViewGroup): SwitchItemViewHolder {
                val binding = RowProfileSwitchItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return SwitchItemViewHolder(binding)
            }

            private fun updateSwitch(item: Profile.SwitchItem?, holder: SwitchItemViewHolder?, userAndSettings: UserAndSettings, recyclerCallback: RecyclerCallback<Profile>?) {
                if (item == null || holder!!.itemView.context == null) {
                    return
                }

                // The old listener is removed first, so setting isChecked below for this item does
                // not fire a toggle left over from an earlier bind.
                holder.binding.switchToggle.setOnCheckedChangeListener(null)

                holder.binding.text.text = item.title
                holder.binding.switchToggle.isChecked = item.isChecked
                holder.binding.switchToggle.text = item.label

                // When this is false the switch is disabled and no listener is set, so the item
                // cannot be toggled.
                if (item.isSelected || "user".equals(userAndSettings.userSettingsMode, true) ) {
                    holder.binding.switchToggle.setOnCheckedChangeListener { compoundButton, isChecked ->
                        Logger.logDebug(holder.className,"onCheckedChanged:  isChecked: $isChecked")
                        // A change is forwarded only when it differs from the stored state.
                        // item.isChecked is updated before the callback runs, so the callback sees
                        // the new value.
                        if( isChecked != item.isChecked ) {
                            item.isChecked = compoundButton.isChecked
                            recyclerCallback?.onItemClick( item, holder.bindingAdapterPosition, compoundButton )
                        }
                    }
                    holder.binding.switchToggle.isEnabled = true
                } else {
                    holder.binding.switchToggle.isEnabled = false
                }
            }
        }
    }
}
