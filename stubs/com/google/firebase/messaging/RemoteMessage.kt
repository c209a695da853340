// Stand-in for RemoteMessage of Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a
// received message, with a notification part (title, body) or, for a data-only message, none.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
) {
    class Notification(val title: String?, val body: String?)
}
