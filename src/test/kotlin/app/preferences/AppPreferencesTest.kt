/*
 * Checks that the AppPreferences and TrainingPreferences properties are stored under the expected
 * SharedPreferences keys. It also checks how AppPreferences.asyncToPreferences copies Firebase
 * Remote Config values into them. setUp gives PrefStore the current test's application before any
 * preference is touched. The remote-config test needs an order: touching a property creates the
 * object, the looper is idled for the fetch, and only then is the copy job joined.
 */
package app.preferences

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model.TrainingState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Before
    fun setUp() {
        // Each Robolectric test runs with a new application, so this is assigned again before
        // every test.
        PrefStore.application = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun preferencesAreWrittenAndReadUnderTheirKeys() {
        // The splash reads timeUsage and the onboarding writes it (once as timeUsage2).
        AppPreferences.timeUsage = 1
        // Reading the raw SharedPreferences shows that the property's value is stored under the
        // key timeUsage.
        assertEquals(1, AppPreferences.prefs.getInt("timeUsage", 0))
        // An explicit key is used as given; nothing stores the purchase flag.
        AppPreferences.feat_SplashInterAds_enable = 1
        assertEquals(1, AppPreferences.prefs.getInt("feat_SplashInterAds_enable", 0))
        assertEquals(false, AppPreferences.isPremiumSubscribed)

        // The training list reads back the state that finishing a program writes.
        val saved = TrainingPreferences.trainingStates
        // Program 3 becomes COMPLETED. The stored set holds one "id-STATE" string per program.
        TrainingPreferences.updateTrainingState(3, TrainingState.COMPLETED)
        val states = TrainingPreferences.trainingStates!!
        // The preference objects outlive a test's application: leave them as found.
        TrainingPreferences.trainingStates = saved
        assertTrue("3-COMPLETED" in states)
        // No second entry for program 3 remains next to the new one.
        assertFalse("3-NEED_REWARDED" in states)
    }

    @Test
    fun remoteConfigStandInLeavesDefaultsAndCopiesOnlyWhatItHolds() = runBlocking {
        // Creating the object fetches: the fetch completes with no remote values.
        AppPreferences.haki_timebase
        // Idling the main looper lets the fetch complete before the copy starts.
        shadowOf(Looper.getMainLooper()).idle()
        (AppPreferences.asyncToPreferences() as Job).join()
        // Without remote values the defaults stay at 30000 and 1, and nothing is written under
        // haki_timebase.
        assertEquals(30000, AppPreferences.haki_timebase)
        assertEquals(1, AppPreferences.ab_selectsound_screen)
        assertFalse(AppPreferences.prefs.contains("haki_timebase"))

        // A value the config holds is copied with the type of the key's default.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ab_translate_screen" to "2"))
        (AppPreferences.asyncToPreferences(setOf("ab_translate_screen")) as Job).join()
        // The config holds the string "2", which is read back as the Int 2 because the key's
        // default is an Int.
        assertEquals(2, AppPreferences.ab_translate_screen)
    }
}
