/*
 * Checks, under Robolectric, that the install-referrer preferences object keeps its referrer URL,
 * started flag and last-update time apart. It also checks that the flag and the time are stored
 * under the raw keys the test reads back from the backing store.
 */
package app.ads.settings

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class InstallReferrerPreferencesTest {

    @Test
    fun eachPreferenceIsReadBackUnderItsOwnKey() {
        // PrefStore is given the test application before any property is read or written, since
        // the preferences are reached through it.
        PrefStore.application = ApplicationProvider.getApplicationContext()
        val prefs = InstallReferrerPreferences
        // The flag and the URL once shared one key, so reading one after writing the other threw.
        prefs.installReferrerUrl = "utm_source=store"
        prefs.installReferrerStarted = true
        prefs.lastShowUpdate = 1234L
        assertEquals(true, prefs.installReferrerStarted)
        assertEquals("utm_source=store", prefs.installReferrerUrl)
        // Reading the raw store checks the key name itself, not only that the property
        // round-trips.
        assertEquals(true, prefs.prefs.getBoolean("isInitInstallReferrer", false))
        assertEquals(1234L, prefs.prefs.getLong("last_show_dialog_update", 0))

        // Writing null removes the key, so the default comes back.
        prefs.installReferrerUrl = null
        assertEquals("", prefs.installReferrerUrl)
    }
}
