package com.synevik.library.utils.extensions

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.uri.Link

/**
 * Links tapped in a message: a tap offers the link's actions, openLink follows it. A broadcast's
 * links carry the broadcast's type and id.
 */
interface LinkListener {
    fun onLinkClick(link: Link, broadcastType: MessageModel.Broadcast.Type?, broadcastId: Int?)

    fun openLink(link: Link, broadcastType: MessageModel.Broadcast.Type? = null, broadcastId: Int? = null)
}
