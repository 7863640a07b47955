package com.synevik.library.repository.remote.messages.chains

import android.content.Context

/**
 * The library's last step of the send chain: the local notification of the sent reply.
 */
internal class SdkNotifyMessageSentHandler(context: Context) : NotifyMessageSentHandler(context)
