/*
 * Shows the splash animation centered on a full-screen colored box and starts the ad and
 * navigation flow from a LaunchedEffect. That flow ends by finishing this activity. Saved instance
 * state is emptied before it is handed back to the system.
 */
package com.example.lannenix.ui.screen.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.SplashScreen
import app.theme.AppColors

@SuppressLint("CustomSplashScreen")
class SplashActivity :ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Keyed on Unit, so it runs once when the content first composes, not on
            // recomposition; a recreated activity runs it again.
            LaunchedEffect(key1 = Unit) {
                AppOpenAdCoroutine(this@SplashActivity).run()
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        AppColors.colorError
                    ),
                contentAlignment = Alignment.Center
            ) {
                SplashScreen()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Xóa toàn bộ state cũ nếu cần
        outState.clear()
    }
}
