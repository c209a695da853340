/*
 * Checks AppNotificationService's handling of incoming messages. A data-only message posts
 * nothing. A message carrying a notification payload posts exactly one notification, whose title
 * and text come from the payload and whose tap opens SplashActivity. Posted notifications are read
 * through Robolectric's shadow NotificationManager.
 */
package com.example.lannenix.setup.notification

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppNotificationServiceTest {

    @Test
    fun notificationMessageIsPostedAndDataOnlyMessageIsNot() {
        val service = Robolectric.setupService(AppNotificationService::class.java)
        val posted = shadowOf(service.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(RemoteMessage(data = mapOf("sound" to "bark")))
        assertTrue(posted.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification("Woof", "A new sound")))
        // single() fails if the service posted more than one notification for the message.
        val notification = posted.allNotifications.single()
        assertEquals("Woof", notification.extras.getString(Notification.EXTRA_TITLE))
        // EXTRA_TEXT may be stored as a CharSequence, so it is read as one and compared as a
        // string.
        assertEquals("A new sound", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(
            "com.example.lannenix.ui.screen.splash.SplashActivity",
            shadowOf(notification.contentIntent).savedIntent.component?.className,
        )
    }
}
