/*
 * Holds one checkbox row for a RecyclerView of profile groups. create inflates the row, and bind
 * shows the group's name as the checkbox label.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.databinding.RowCheckboxItemBinding
import com.obmenix.catchapp.db.entity.ProfileGroup

class ProfileViewHolder(val binding: RowCheckboxItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ProfileViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = RowCheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProfileViewHolder(binding)
        }
    }

    fun bind(profile: ProfileGroup) {
        binding.checkBox.text = profile.name
    }
}
