/*
 * Ends the splash by opening the next screen and finishing the splash activity so Back does not
 * return to it. It is called directly and also as the callback after an ad.
 */
package com.example.lannenix.ui.screen.splash

import android.content.Intent
import com.example.lannenix.MainActivity
import com.example.lannenix.ui.screen.setting.language.LanguageActivity
import app.preferences.AppPreferences

class NavigateToNextAction(
    private val activity: SplashActivity
) : () -> Unit {
    override fun invoke() {
        val targetClass =
            if (AppPreferences.timeUsage == 0) {
                LanguageActivity::class.java
            } else {
                MainActivity::class.java
            }

        val intent = Intent(activity, targetClass).apply {
            putExtra("FROM_ONBOARDING", true)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
