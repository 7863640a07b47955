package com.synevik.library.core

import com.google.firebase.messaging.RemoteMessage

object SyneVikExt {

    /**
     * Support pushes carry "source": "synevik" in their data.
     */
    @JvmStatic
    fun isSyneVikMessage(remoteMessage: RemoteMessage): Boolean =
        remoteMessage.data["source"] == "synevik"
}
