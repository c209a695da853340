package com.example.lannenix

import androidx.startup.AppInitializer
import com.example.lannenix.setup.startup.HakiOS
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import di.BaseInjectApplication
import app.preferences.AppPreferences as AppSettings

class MainApplication : BaseInjectApplication() {

    /**
     * Logged before and after base initialization so a crash in it can be placed between the two
     * lines.
     */
    override fun onCreate() {
        // App Startup's provider runs HakiOS before this on a device; a host that starts no
        // providers gets it here, and a second call returns the first result.
        AppInitializer.getInstance(this).initializeComponent(HakiOS::class.java)
        Logger.channel.log("onCreate")
        super.onCreate()
        Logger.channel.log("initialized")
        subscribeAllUsers()
    }

    private fun subscribeAllUsers() {
        // Runs on each start until the flag is exactly true; null counts as not subscribed.
        if (AppSettings.allUsersSubscribed != true) {
            val FirebaseMessagingInstance = FirebaseMessaging.getInstance()
            FirebaseMessagingInstance.subscribeToTopic("all-users").addOnCompleteListener {
                if (it.isSuccessful) AppSettings.allUsersSubscribed = true
            }
        }
    }
}
