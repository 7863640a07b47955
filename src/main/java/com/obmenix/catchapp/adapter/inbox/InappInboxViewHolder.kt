/*
 * Inflates the message row layout and fills its headline, body and date views from an
 * InappMessage. The adapter calls create from onCreateViewHolder and bindMessage from
 * onBindViewHolder.
 */
package com.obmenix.catchapp.adapter.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obmenix.catchapp.R
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.db.entity.InappMessage
import java.text.DateFormat

class InappInboxViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * The three views are looked up once per holder and reused each time it is rebound to another
     * message.
     */
    private val headlineView: TextView = itemView.findViewById(R.id.inapp_message_item_header)
    private val shortContentView: TextView = itemView.findViewById(R.id.inapp_message_item_body)
    private val dateView: TextView = itemView.findViewById(R.id.inapp_message_date)

    companion object {
        fun create(parent: ViewGroup): InappInboxViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_inapp_message_item, parent, false)
            return InappInboxViewHolder(view)
        }
    }

    fun bindMessage(inappContent: InappMessage) {
        headlineView.text = inappContent.headline
        // If shortContent is null, empty or only whitespace, the full content is shown instead.
        shortContentView.text = if(inappContent.shortContent.isNullOrBlank()) inappContent.content else inappContent.shortContent
        // Both parts use the default locale: a medium date, then " | ", then a short time, all
        // from the same createdAt value.
        var formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(inappContent.createdAt)
        formattedDate += " | "+ DateFormat.getTimeInstance(DateFormat.SHORT).format(inappContent.createdAt)
        dateView.text =formattedDate
    }
}
