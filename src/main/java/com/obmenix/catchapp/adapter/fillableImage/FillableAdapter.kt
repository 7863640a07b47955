/*
 * Builds a form with one row per placeholder. Each row has a label made from the key, with a red
 * asterisk when the field is required. Typed text is written straight into the row's
 * FillablePlaceholder, so the list held by the adapter also holds the form's current values. Each
 * bind first detaches the watcher left by an earlier bind and only then attaches a new one.
 */
package com.obmenix.catchapp.adapter.fillableImage

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.databinding.RowFillableItemBinding
import java.util.Locale

class FillableAdapter :
    ListAdapter<FillablePlaceholder, FillableAdapter.FillableViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FillableViewHolder {
        return FillableViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: FillableViewHolder, position: Int) {
        // Drop the watcher of a previous binding so a recycled view does not update another item
        holder.textWatcher?.let { holder.binding.editText.removeTextChangedListener(it) }
        // Binding before the new watcher exists stops the setText call from writing the stored
        // value back into the item.
        holder.bind(getItem(position))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses the holder's current position and changes the item in place, so the
                // diff never sees this edit.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return
                getItem(currentPosition).value = s.toString() //Update current Item
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        holder.binding.editText.addTextChangedListener(watcher)
        holder.textWatcher = watcher
    }

    class FillableViewHolder(val binding: RowFillableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Listener currently attached to the input by the adapter
        var textWatcher: TextWatcher? = null

        fun bind(item: FillablePlaceholder) {
            val showRequired = item.required
            val requiredText = if (showRequired) " *" else ""
            // Only the first character is upper-cased, using the root locale so the result does
            // not depend on the device language. Example: a required key "name" gives the label
            // "Name *".
            val fillableKey = item.key.replaceFirstChar { it.uppercase(Locale.ROOT) }
            val fillableKeyText = "${fillableKey}${requiredText}"
            val text = SpannableStringBuilder(fillableKeyText)
            if (requiredText.isNotEmpty()) {
                // Colors only the final character, the asterisk. The space before it keeps the
                // default color.
                text.setSpan(ForegroundColorSpan(Color.RED), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.textView.text = text
            binding.editText.hint = "${item.key}..."
            // A null value leaves the field empty.
            binding.editText.setText(item.value)
        }

        companion object {
            fun create(parent: ViewGroup): FillableViewHolder {
                val binding = RowFillableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FillableViewHolder(binding)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<FillablePlaceholder> =
            object : DiffUtil.ItemCallback<FillablePlaceholder>() {
                override fun areItemsTheSame(
                    oldItem: FillablePlaceholder,
                    newItem: FillablePlaceholder,
                ): Boolean {
                    // Data class equality includes value. The same field with different typed text
                    // therefore counts as a different item.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: FillablePlaceholder,
                    newItem: FillablePlaceholder,
                ): Boolean {
                    // The required flag is not compared.
                    return oldItem.key == newItem.key
                            && oldItem.value == newItem.value
                            && oldItem.placeholderId == newItem.placeholderId
                }
            }
    }
}
