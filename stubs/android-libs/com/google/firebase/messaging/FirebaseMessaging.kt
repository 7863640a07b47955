// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging's own copy is
// replaced by this one at build time): its token comes from Google's push servers, which can't be
// had here. Written from the app's callers only: the device's token is made on this device once
// per process, so registering, logging out and the support chat's push set-up run; no push arrives.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val deviceToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
