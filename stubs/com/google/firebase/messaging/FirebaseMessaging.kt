// Stand-in for FirebaseMessaging of Firebase Cloud Messaging (com.google.firebase:firebase-messaging):
// the messaging server is not on these machines. A topic subscription is kept on this device and its
// task completes at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {

    /** The topics this install subscribed to. */
    val topics = mutableSetOf<String>()

    fun subscribeToTopic(topic: String): Task<Void> {
        // Any string is kept in this stub, while the SDK rejects topic names outside its allowed
        // pattern.
        topics += topic
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
