/*
 * Lists presets, with each row showing the preset name and either a nested list of its distinct
 * assigned frames or a message that none are assigned. Every tap on the row, on a nested frame row
 * or on the nested list itself is reported to the callback as a tap on the preset. Each bind
 * creates a fresh AssignedFramesAdapter for the nested list, and onViewRecycled detaches it so a
 * pooled row holds no adapter from its previous preset. A touch listener on the nested list
 * separates taps from scrolls by tracking whether a press began and whether the list started
 * scrolling.
 */
package com.obmenix.catchapp.adapter.frame

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.databinding.RowPresetFrameBinding
import com.obmenix.catchapp.network.model.preset.Preset
import kotlin.jvm.internal.Ref

class PresetsFramesAdapter(private val callback: RecyclerCallback<Preset>?) :
    ListAdapter<Preset, PresetsFramesAdapter.PresetsFramesViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: PresetsFramesViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetsFramesViewHolder {
        return PresetsFramesViewHolder.create(parent)
    }

    override fun onViewRecycled(holder: PresetsFramesViewHolder) {
        // The nested adapter is removed before the row returns to the pool. bind sets a new one
        // when the next preset has frames, and otherwise the list stays hidden.
        holder.clearAdapter()
        super.onViewRecycled(holder)
    }

    class PresetsFramesViewHolder(
        private val binding: RowPresetFrameBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): PresetsFramesViewHolder {
                val binding =
                    RowPresetFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PresetsFramesViewHolder(binding)
            }
        }

        fun bind(preset: Preset, callback: RecyclerCallback<Preset>?) {
            binding.textThird.text = preset.name
            val assignedFrames =
                preset.assignedFrames().distinctBy { it.frameId }
            when (assignedFrames.isEmpty()) {
                true -> {
                    // No assigned frames: the message is shown and the nested list is hidden.
                    binding.textSecond.isVisible = true
                    binding.recyclerView.isVisible = false
                    binding.textFirst.text = itemView.context.getString(R.string.no_assigned_frames)
                }

                false -> {
                    binding.textSecond.isVisible = false
                    binding.recyclerView.isVisible = true
                    binding.textFirst.text = itemView.context.getString(R.string.assigned_frames)
                    // The nested callback ignores the tapped frame and its position. It reports
                    // the preset with this row's position, plus the view the nested adapter passes
                    // along.
                    binding.recyclerView.adapter =
                        AssignedFramesAdapter(assignedFrames) { _, _, v ->
                            callback?.onItemClick(
                                preset,
                                absoluteAdapterPosition,
                                v
                            )
                        }
                }
            }

            // absoluteAdapterPosition is read when the row is tapped, not when it was bound.
            binding.root.setOnClickListener { callback?.onItemClick(preset, absoluteAdapterPosition, it) }

            // A tap on the nested list counts as a tap on the preset row.
            val down = Ref.BooleanRef()
            // down is a mutable box the lambda can change, shared by all events of the gesture. A
            // new box is created on every bind together with a new listener.
            binding.recyclerView?.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        down.element = true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Any move while the list is scrolling cancels the pending tap, so a swipe
                        // does not report a click.
                        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            down.element = false
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        down.element = false
                    }

                    MotionEvent.ACTION_UP -> {
                        // A press that ends while the list is still scrolling does not count as a
                        // tap either.
                        if (down.element && binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            down.element = false
                        }
                        if (down.element) {
                            down.element = false
                            // Trace: DOWN sets the flag, moves with the list idle keep it set, and
                            // UP with the list idle reports the preset and returns true. Every
                            // other case falls through to false, which leaves the event to the
                            // nested list's own handling.
                            callback?.onItemClick(
                                preset,
                                absoluteAdapterPosition,
                                v
                            )
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
        }

        fun clearAdapter() {
            binding.recyclerView.adapter = null
        }
    }

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<Preset>() {
                override fun areItemsTheSame(
                    oldItem: Preset,
                    newItem: Preset
                ): Boolean {
                    // Presets match only by reference.
                    return oldItem === newItem
                }

                override fun areContentsTheSame(
                    oldItem: Preset,
                    newItem: Preset
                ): Boolean {
                    // Contents count as changed when the id differs or the targets lists are
                    // unequal element by element.
                    return oldItem.id == newItem.id && oldItem.targets == newItem.targets
                }
            }
    }

}
