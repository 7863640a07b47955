/*
 * Shows a list of InappMessage items in a RecyclerView, using the companion diff callback to
 * compare lists. Each row is bound through InappInboxViewHolder, and clicks on a row are passed to
 * the caller's onItemClicked lambda.
 */
package com.obmenix.catchapp.adapter.inbox

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.db.entity.InappMessage

class InappInboxAdapter(private val onItemClicked: (item: InappMessage) -> Unit) : ListAdapter<InappMessage, InappInboxViewHolder>(diffCallback) {

    private val logTag = InappInboxAdapter::class.java.name

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InappMessage>() {
            // Identity here depends on InappMessage's own equals. DiffUtil checks
            // areContentsTheSame only for pairs that pass this test.
            override fun areItemsTheSame(oldItem: InappMessage, newItem: InappMessage): Boolean = oldItem == newItem

            // Only these three fields decide whether a row is rebound, so a change to only the
            // headline or content does not refresh a matching row.
            override fun areContentsTheSame(oldItem: InappMessage, newItem: InappMessage): Boolean {
                return (
                        oldItem.messageId == newItem.messageId &&
                        oldItem.userId == newItem.userId &&
                        oldItem.readStatus == newItem.readStatus)
                }
        }
    }


    override fun onBindViewHolder(holder: InappInboxViewHolder, position: Int) {
        val item = getItem(holder.absoluteAdapterPosition)

        holder.bindMessage(item)

        // The position is read when the click happens, not when the row is bound, so it follows
        // moves made after binding. absoluteAdapterPosition can be -1, which passes the itemCount
        // check; getItem then throws, and the catch logs the error instead of crashing.
        holder.itemView.setOnClickListener {
            Logger.logDebug(logTag, "Item Count: ${itemCount} - position: ${holder.absoluteAdapterPosition}")
            if(itemCount > holder.absoluteAdapterPosition) {
                try{
                    onItemClicked.invoke(getItem(holder.absoluteAdapterPosition))
                }catch (e: Exception){
                    Logger.logInfo(logTag, e.message)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InappInboxViewHolder = InappInboxViewHolder.create(parent)
}
