/*
 * Receives Firebase Cloud Messaging pushes and shows their notification part through
 * NotificationHelper; a message with no notification payload, such as a data-only one, shows
 * nothing.
 */
package com.example.lannenix.setup.notification

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifications.NotificationHelper

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class AppNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        message.notification?.let {
            NotificationHelper.show(applicationContext, it.title, it.body)
        }
    }

}
