/*
 * Renders a flat list of VersionInfo entries as two kinds of rows: headers prefixed with V and
 * bullet items. setItems replaces the backing list and redraws every row. getItemViewType returns
 * each entry's type, onCreateViewHolder picks the holder from that type, and onBindViewHolder
 * chooses how to fill the text by the holder's class.
 */
package com.obmenix.catchapp.adapter.appinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.databinding.RowHeaderBinding
import com.obmenix.catchapp.databinding.RowSimpleTextItemBinding
import com.obmenix.catchapp.db.model.VersionInfo

class AppInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<VersionInfo>()

    /**
     * The entries are copied into the adapter's own list, and a null argument leaves it empty.
     * notifyDataSetChanged rebinds all rows because no diff is computed.
     */
    fun setItems(newItems: List<VersionInfo>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position])
            is AppInfoViewHolder -> holder.bind(items[position])
        }
    }

    /**
     * Type 0 creates a header. Any other value, such as 1 or 2, creates a bullet row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) HeaderViewHolder.create(parent) else AppInfoViewHolder.create(parent)

    private class AppInfoViewHolder(
        private val binding: RowSimpleTextItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(versionInfo: VersionInfo) {
            // Puts a bullet character and a space in front of the description.
            binding.text.text = "\u2022 ${versionInfo.description}"
        }

        companion object {
            fun create(parent: ViewGroup): AppInfoViewHolder {
                val binding = RowSimpleTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return AppInfoViewHolder(binding)
            }
        }
    }

    private class HeaderViewHolder(
        private val binding: RowHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(versionInfo: VersionInfo) {
            binding.textView.text = "V ${versionInfo.description}"
        }

        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val binding = RowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HeaderViewHolder(binding)
            }
        }
    }
}
