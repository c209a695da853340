/*
 * Decides how the splash ends: premium subscribers navigate straight on, while others go through
 * the ad SDK's consent step, whose result GdprStatusHandler turns into a full-screen ad or
 * navigation.
 */
package com.example.lannenix.ui.screen.splash

import logging.Logger
import app.preferences.AppPreferences
import haki.tracker.AdsSdk

class AppOpenAdCoroutine(
    private val activity: SplashActivity,
) {
    fun run() {
        AppPreferences.feat_timeToHome = 0
        val next = NavigateToNextAction(activity)
        // Only true skips ads; false or null goes on to the consent step.
        if (AppPreferences.isPremiumSubscribed == true) {
            next()
            return
        }

        Logger.log("AppOpen render")
        AdsSdk.adManager.sdkInitializer!!.askToShow(activity = activity, onCompleted = GdprStatusHandler(next = next, activity = activity))
    }
}
