/*
 * Shows the onboarding screen inside a themed full-size surface and, when OnBoarding's completion
 * callback fires, opens MainActivity and finishes itself. The stored usage counter picks the path:
 * any value other than 1 just opens MainActivity, while 1 is incremented to 2 and the intent
 * carries FROM_ONBOARDING set to true. onSaveInstanceState empties the saved bundle, so a
 * recreated activity starts without restored state.
 */
package com.example.lannenix.ui.screen.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.onboarding.OnBoarding
import app.preferences.AppPreferences
import app.theme.AppColors
import app.theme.themedContent
import com.example.lannenix.MainActivity

class OnBoardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            themedContent {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = AppColors.colorError
                ) {
                    OnBoarding {
                        // A null timeUsage also counts as not 1 and takes this branch.
                        if (AppPreferences.timeUsage != 1) {
                            val intent = Intent(this, MainActivity::class.java)
                            startActivity(intent)
                            // Finishing here keeps the back button in MainActivity from returning
                            // to onboarding.
                            finish()
                        } else {
                            // This branch runs only when timeUsage read 1, so timeUsage becomes 1
                            // + 1 = 2.
                            AppPreferences.timeUsage = AppPreferences.timeUsage!! + 1
                            // Navigate to main screen
                            val intent = Intent(this, MainActivity::class.java).apply {
                                // This extra key is the same one LanguageActivity reads with
                                // getBooleanExtra.
                                putExtra("FROM_ONBOARDING", true)
                            }
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything super.onSaveInstanceState wrote, so a recreated
        // activity receives a bundle without that saved state.
        outState.clear()
    }
}
