/*
 * Checks that MainApplication.onCreate subscribes to the all-users topic only while
 * AppPreferences.allUsersSubscribed is false. The flag is set once the subscription task completes
 * on the main looper, so a second onCreate subscribes nothing.
 */
package com.example.lannenix

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.preferences.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun allUsersTopicIsSubscribedUntilTheSubscriptionCompletes() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The test reads and clears this set to see which topics each onCreate subscribed to.
        val topics = FirebaseMessaging.getInstance().topics
        AppPreferences.allUsersSubscribed = false
        topics.clear()
        app.onCreate()
        assertEquals(setOf("all-users"), topics)
        // The flag is written only after idling, when the subscribe task's completion runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, AppPreferences.allUsersSubscribed)

        topics.clear()
        app.onCreate()
        // With the flag now true, onCreate must subscribe to no topic at all.
        assertTrue(topics.isEmpty())
    }
}
