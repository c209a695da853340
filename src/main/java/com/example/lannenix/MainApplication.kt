package com.example.lannenix

import android.support.v4.media.session.d_2
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import di.BaseInjectApplication
import settings.AppSettings

class MainApplication : BaseInjectApplication() {

    /**
     * Logged before and after base initialization so a crash in it can be placed between the two
     * lines.
     */
    override fun onCreate() {
        Logger.channel.log("onCreate")
        super.onCreate()
        Logger.channel.log("initialized")
        subscribeAllUsers()
    }

    private fun subscribeAllUsers() {
        // Runs on each start until the flag is exactly true; null counts as not subscribed.
        if (AppSettings.allUsersSubscribed != true) {
            val FirebaseMessagingInstance = FirebaseMessaging.getInstance()
            FirebaseMessagingInstance.subscribeToTopic("all-users").addOnCompleteListener(d_2())
        }
    }
}
