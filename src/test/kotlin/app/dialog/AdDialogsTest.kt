/*
 * Drives a rewarded interstitial placement and the loading dialog on Robolectric's paused main
 * looper, moving the clock by hand. The first test checks the seconds the countdown shows, that
 * the ad is reported shown only after the count ends, and that skipping reports no event at all.
 * The second test checks that the loading dialog's percentage stops changing once it is dismissed.
 */
package app.dialog

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import ads.core.AdLifecycleEvent
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The reward countdown before a rewarded interstitial, and the ad-loading dialog. */
@RunWith(RobolectricTestRunner::class)
class AdDialogsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The shadow of the main looper lets the tests move time forward with idleFor instead of
     * sleeping.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun countdownShowsTheAdAfterFiveSecondsAndSkipShowsNone() {
        var result: AdLifecycleEvent? = null
        val ad = AdsSdk.getPlacement("t_dialog_countdown").rewardedInterstitial()
        ad.show(activity) { result = it }
        val countdown = ShadowDialog.getLatestDialog() as HakiCountdownDialog
        // With 2.5 of the five seconds gone the label reads 3, and result is still null because
        // the ad has not been shown yet.
        looper.idleFor(Duration.ofMillis(2500))
        assertEquals("3", countdown.findViewById<TextView>(R.id.timeLeft)!!.text)
        assertNull(result)
        // Eight more seconds is enough for the countdown to end, the loading dialog to pass and
        // the ad to be reported.
        looper.idleFor(Duration.ofSeconds(8))
        assertFalse(countdown.isShowing)
        assertTrue(result is AdLifecycleEvent.AdShown)
        // The library showed its loading dialog (HakiDialog) between the countdown and the ad, and closed it.
        val loading = ShadowDialog.getShownDialogs().single { it.findViewById<TextView>(R.id.title)?.text == "Loading Ad" }
        assertFalse(loading.isShowing)

        // Clearing result lets the second run prove that skipping sends no event at all.
        result = null
        ad.show(activity) { result = it }
        val skipped = ShadowDialog.getLatestDialog() as HakiCountdownDialog
        skipped.findViewById<TextView>(R.id.btnCancel)!!.performClick()
        // Ten seconds is longer than the whole countdown, so a late show would have set result.
        looper.idleFor(Duration.ofSeconds(10))
        assertFalse(skipped.isShowing)
        assertNull(result)
    }

    @Test
    fun loadingDialogShowsAPercentUntilDismissed() {
        val loading = HakiDialog.createLoadingDialog(activity)!!
        loading.show()
        val progress = loading.findViewById<TextView>(R.id.tvProgress)!!
        assertEquals("Loading Ad", loading.findViewById<TextView>(R.id.title)!!.text)
        looper.idleFor(Duration.ofSeconds(1))
        val shown = progress.text.toString()
        // The label is given as the failure message, and dropping the % sign before parsing checks
        // that the number lies in 0 to 99.
        assertTrue(shown, shown.removeSuffix("%").toInt() in 0..99)
        loading.dismiss()
        looper.idleFor(Duration.ofSeconds(15))
        // Fifteen more seconds leave the text unchanged, which shows that dismissing stops the
        // progress updates.
        assertEquals(shown, progress.text.toString())
    }
}
