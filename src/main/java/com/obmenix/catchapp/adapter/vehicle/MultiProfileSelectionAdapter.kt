/*
 * Shows ProfileGroup rows with check boxes and writes each toggle straight into that item's
 * isSelected field, so the selection lives in the items of currentList. getSelectedIds reads the
 * ids of the checked items back from that same list. Each bind detaches the old listener before
 * binding and attaches a new one afterwards.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.db.entity.ProfileGroup

class MultiProfileSelectionAdapter :
    ListAdapter<ProfileGroup, ProfileViewHolder>(diffCallback) {

    fun getSelectedIds() =
        currentList.filter { it.isSelected }.map { it.id }

    private fun onSelectionChanged(position: Int, v: CompoundButton?, isChecked: Boolean) {
        // The item is changed in place, so no diff or rebind follows.
        getItem(position).isSelected = isChecked
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val binding = holder.binding
        // Detaching first means a checked state set during bind can't reach the listener left over
        // from the holder's previous item.
        binding.checkBox.setOnCheckedChangeListener(null)
        getItem(position).let { item ->
            holder.bind(item)
            binding.checkBox.setOnCheckedChangeListener { v, isSelected ->
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onSelectionChanged(currentPosition, v, isSelected)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
        ProfileViewHolder.create(parent)

    override fun getItemCount(): Int = currentList.size

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<ProfileGroup>() {

            // Items match by equals, while contents are compared only by id and regex.
            override fun areItemsTheSame(
                oldItem: ProfileGroup,
                newItem: ProfileGroup,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ProfileGroup,
                newItem: ProfileGroup,
            ): Boolean = oldItem.id == newItem.id && oldItem.regex == newItem.regex
        }
    }
}
