package com.synevik.library.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.synevik.library.repository.Repository
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.utils.hcKoin
import com.synevik.library.utils.isHcKoinStarted
import org.koin.core.qualifier.named

/**
 * The inline reply of a support notification: the typed text goes to the notification's chat;
 * once it is sent, the send chain's last step adds it to that notification.
 */
class HcMessageReplyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("HC_EXTRA_TEXT_REPLY")?.toString()
        val chatId = intent.getIntExtra("HC_EXTRA_ITEM_ID", -1)
        if (text.isNullOrBlank() || chatId < 0 || !isHcKoinStarted()) return
        val customerId = hcKoin().get<Repository>().getCustomerRepository().userId
        hcKoin().get<MessagesSender>(named("customer")).sendText(
            chatId = chatId,
            text = text,
            isBroadcastChat = intent.getBooleanExtra("HC_IS_BROADCAST", false),
            customerId = customerId
        )
    }
}
