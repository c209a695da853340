/*
 * Shows the language picker inside a themed full-size surface and acts on its completion callback.
 * The FROM_ONBOARDING extra decides both whether ads are hidden and where the callback leads.
 * During onboarding it increments the usage counter and continues to OnBoardingActivity; otherwise
 * it just finishes and returns to the caller. Saved instance state is emptied the same way as in
 * OnBoardingActivity.
 */
package com.example.lannenix.ui.screen.setting.language

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.preferences.AppPreferences
import app.theme.AppColors
import app.theme.themedContent
import app.ui.language.LanguageScreen
import com.example.lannenix.ui.screen.onboarding.OnBoardingActivity

class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the extra is missing, so an intent without it takes the plain
        // finish path.
        val isOnboarding = intent.getBooleanExtra("FROM_ONBOARDING", false)

        setContent {
            themedContent {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = AppColors.colorError
                ) {
                    // Ads are hidden only when the screen is reached through the onboarding flow.
                    LanguageScreen(adHidden = isOnboarding) {
                        if (isOnboarding) {
                            // The !! needs timeUsage to be non-null on this path. With a value of
                            // 1, timeUsage becomes 2.
                            AppPreferences.timeUsage = AppPreferences.timeUsage!! + 1
                            // Continue to the onboarding screen
                            val intent = Intent(this, OnBoardingActivity::class.java)
                            startActivity(intent)
                            // Finishing means the back button from onboarding does not return to
                            // the language picker.
                            finish()
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Emptying the bundle after super means recreation does not restore state written by
        // super.
        outState.clear()
    }
}
