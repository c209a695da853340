/*
 * Exercises InAppUpdater against Play Core's FakeAppUpdateManager, hooked up in the same way
 * launchMain() documents. Each test first calls remote(), which writes a one-variant JSON into
 * Firebase Remote Config defaults and builds a new updater. It then calls launchMain(), which
 * creates an activity, registers the availability check and drains the main looper. After that,
 * prompt() finds the InAppUpdateDialog if it is showing. setUp clears the install-referrer
 * preferences that hold the last shown time, resets Robolectric's dialog record and marks version
 * code 2 as available on the fake.
 */
package app.update

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.ads.settings.InstallReferrerPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The update prompt as MainActivity wires it: availability check, unit rule, dialog, its mode's flow. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdaterTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One fake per test instance. Its availability and flow state carry across every launchMain()
     * call within a test.
     */
    private val fake = FakeAppUpdateManager(app)
    private lateinit var activity: AppCompatActivity
    private lateinit var updater: InAppUpdater

    @Before
    fun setUp() {
        // commit() writes the clear synchronously, so lastShowUpdate reads as unset before
        // anything else runs.
        InstallReferrerPreferences.prefs.edit().clear().commit()
        ShadowDialog.reset()
        // Every test starts with an update available.
        // sessionUnitPromptsOncePerUpdaterAndNoUpdateNever switches it off partway through.
        fake.setUpdateAvailable(2)
    }

    /**
     * The variant's version equals the version string passed to the updater. Mode, unit and
     * duration are the values the tests vary. Because a new InAppUpdater is built on every call,
     * the session-unit count starts again only when remote() runs again.
     */
    private fun remote(mode: String, unit: String = "session", duration: Int = 1) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("jutsu_app_update" to """{"variants":[{"version":"5.0.10",
            "enable":true,"name":"5.1","features":"Louder barks","config":{"mode":"$mode","unit":"$unit","duration":$duration}}]}"""))
        updater = InAppUpdater(app, "5.0.10", app.packageName, fake)
    }

    /** What MainActivity.onCreate does with the updater. */
    private fun launchMain() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        activity = controller.get()
        val check = UpdateCheckAction(updater, activity.registerForActivityResult(StartIntentSenderForResult()) {}, activity)
        // The listener is attached before start and resume. Idling the main looper then delivers
        // the fake's result, and a prompt is shown if the rules allow it.
        updater.appUpdateInfo.addOnSuccessListener(UpdateAvailabilityCheck(check))
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Yields null when there is no dialog, when the latest dialog is of another type, or when it
     * has already been dismissed.
     */
    private fun prompt() = ShadowDialog.getLatestDialog()?.takeIf { it is InAppUpdateDialog && it.isShowing }

    private fun confirm() {
        prompt()!!.findViewById<View>(R.id.confirm_button).performClick()
        // Idling lets the update flow started by the click run before the test inspects the fake
        // or the activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sessionUnitPromptsOncePerUpdaterAndNoUpdateNever() {
        remote("force")
        launchMain()
        // The dialog title shows the variant's features text, not its name.
        assertEquals("Louder barks", prompt()!!.findViewById<android.widget.TextView>(R.id.title).text)
        prompt()!!.findViewById<View>(R.id.later_button).performClick()
        // Same updater, so the same session: a second launch after Later shows no prompt.
        launchMain()
        assertEquals(null, prompt())

        // With no update available, even a fresh updater in force mode prompts nothing.
        fake.setUpdateNotAvailable()
        remote("force")
        launchMain()
        assertEquals(null, prompt())
    }

    @Test
    fun dayUnitWaitsItsDurationSinceLastShown() {
        // Shown one day ago with a two-day duration. Since 1 < 2 days, no prompt appears.
        InstallReferrerPreferences.lastShowUpdate = System.currentTimeMillis() - 86_400_000L
        remote("force", "day", duration = 2)
        launchMain()
        assertEquals(null, prompt())

        // Three days ago exceeds the two-day duration, so the prompt shows. Showing it rewrites
        // lastShowUpdate to the current time, which is checked to within a minute.
        InstallReferrerPreferences.lastShowUpdate = System.currentTimeMillis() - 3 * 86_400_000L
        remote("force", "day", duration = 2)
        launchMain()
        assertNotNull(prompt())
        assertTrue(System.currentTimeMillis() - InstallReferrerPreferences.lastShowUpdate!! < 60_000L)
    }

    @Test
    fun forceStartsTheImmediateFlowAndForwardOpensTheStore() {
        remote("force")
        launchMain()
        confirm()
        // Force mode's confirm starts Play's immediate update flow.
        assertTrue(fake.isImmediateFlowVisible)

        // Forward mode's confirm instead starts an ACTION_VIEW intent on the market details URI
        // for this package.
        remote("forward")
        launchMain()
        confirm()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun flexibleDownloadOffersTheInstallSheetWhoseInstallCompletesIt() {
        remote("flexible")
        launchMain()
        confirm()
        assertTrue(fake.isConfirmationDialogVisible)
        // The fake needs accept, download start and download completion in this order. Idling then
        // runs the completion listener, which shows the install sheet.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        // The install splash stays hidden until btnInstall is clicked. The click completes the
        // update and closes the sheet.
        assertFalse(fake.isInstallSplashScreenVisible)
        sheet.findViewById<View>(R.id.btnInstall)!!.performClick()
        assertTrue(fake.isInstallSplashScreenVisible)
        assertFalse(sheet.isShowing)
    }
}
