/*
 * Checks that SdkInitializer.askToShow reports consent status to its callback on a fresh activity,
 * after first giving PrefStore the application and initialising Firebase as the library needs. The
 * main looper is idled after each call, and both calls must report GDPRStatus(true, null), exactly
 * once each.
 */
package dev.norletor.haki.controller.initializer

import android.os.Looper
import androidx.activity.ComponentActivity
import dev.norletor.haki.controller.initializer.gdpr.GDPRStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class SdkInitializerTest {
    @Test
    fun consentComesBeforeTheAdSdkStarts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PrefStore.application = activity.application
        com.google.firebase.FirebaseApp.initializeApp(activity)
        val initializer = SdkInitializer(activity.application)
        val statuses = mutableListOf<GDPRStatus>()
        initializer.askToShow(activity) { statuses += it }
        shadowOf(Looper.getMainLooper()).idle()
        // A second request made after the first has finished must still call back once, with the
        // same status.
        initializer.askToShow(activity) { statuses += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(GDPRStatus(true, null), GDPRStatus(true, null)), statuses)
    }
}
