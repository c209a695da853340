/*
 * Drives the ad library under Robolectric and checks what it reports. setUp rebuilds the shared
 * HakiAdManager and resets the remote activation and config preferences and the last-show time.
 * Each test then requests ads through AdsSdk placements and runs them with showAndWait, which
 * advances the main looper and returns the last lifecycle event reported. The tests cover every
 * fullscreen format, the no-fill fallback, the on/off switches, the show lock, reward delivery
 * with its analytics events, the app-open ad on return, and the spacing strategy. Static state
 * such as StandInNetwork.noFill and FullscreenAdLoader.locked is put back after each use so later
 * tests are not affected.
 */
package dev.norletor.haki.controller

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.activity.ComponentActivity
import ads.core.AdLifecycleEvent
import ads.debug.DebugAdWrapper
import ads.fullscreen.AdEventListener
import ads.fullscreen.DummyAd
import ads.fullscreen.FullscreenAdLoader
import ads.impression.InlineAdView
import app.ads.settings.AppPreferences
import com.google.android.gms.ads.StandInNetwork
import com.google.firebase.FirebaseApp
import configuration.Haki
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.controller.dto.AdManagerActivate
import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.controller.dto.FullscreenConfig
import dev.norletor.haki.controller.dto.FullscreenStrategyDTO
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.controller.dto.PlacementConfig
import dev.norletor.haki.ads.base.AdType
import haki.tracker.AdsSdk
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class HakiAdManagerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so it can host ads and
        // inline views.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The steps of the app's start-up (HakiOS) that the library needs, with fresh chains, so
        // that no preload is left from another test.
        PrefStore.application = activity.application
        FirebaseApp.initializeApp(activity)
        // A new manager replaces the static instance in every test, after being passed through
        // Haki(activity)'s invoke.
        HakiAdManager.instance = HakiAdManager(MutableStateFlow(true)).also { Haki(activity)(it) }
        // Default activation and config objects clear any flags an earlier test set, since these
        // preferences persist across tests.
        AppPreferences.remoteAdsActivate.set(AdManagerActivate())
        AppPreferences.remoteAdsConfig.set(AdManagerConfig())
        // With the last show at 0, the interval strategy does not refuse the first interstitial of
        // a test.
        FullscreenStrategy.lastShownTime = 0
    }

    @After
    fun tearDown() {
        // noFill is static. Without this reset, a no-fill test would starve every later test of
        // ads.
        StandInNetwork.noFill = false
    }

    /**
     * show receives a callback that records each lifecycle event. Only the last one is returned,
     * and the result is null if none arrives within the idle time.
     */
    private fun showAndWait(show: ((AdLifecycleEvent) -> Unit) -> Unit): AdLifecycleEvent? {
        var result: AdLifecycleEvent? = null
        show { result = it }
        // Long enough for the 5-second countdown of a rewarded interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return result
    }

    @Test
    fun eachFullscreenFormatLoadsAndShowsThroughItsChain() {
        val placement = { id: String -> AdsSdk.getPlacement(id) }
        for (ad in listOf(
            placement("t_inter").interstitial(),
            placement("t_rewarded").rewarded(),
            placement("t_rewarded_inter").rewardedInterstitial(),
            placement("t_open").appopen(),
        )) {
            val result = showAndWait { done -> ad.show(activity, onLifecycleCompleted = done) }
            // The failure message names the ad type and the event it produced.
            assertTrue("${ad.type()}: $result", result is AdLifecycleEvent.AdShown)
        }
    }

    @Test
    fun noFillFallsBackToTheOfflineAdAndEndsInAdFailed() {
        // With no fill, the interstitial ends in AdFailed rather than AdShown.
        StandInNetwork.noFill = true
        val result = showAndWait { done -> AdsSdk.getPlacement("t_nofill").interstitial().show(activity) { done(it) } }
        assertTrue(result is AdLifecycleEvent.AdFailed)

        // An inline ad keeps its placeholder frame and holds the fallback's empty view.
        val banner = AdsSdk.getPlacement("t_nofill_banner").banner().getView(activity, null, null) as InlineAdView
        // Attaching the view and idling the main looper lets it run its posted load before its
        // first child is inspected.
        activity.setContentView(banner)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InlineAdView.HiddenInlineView::class.java, banner.getChildAt(0).javaClass)
    }

    @Test
    fun activationFlagsAndPlacementConfigTurnAPlacementOff() {
        // Turning the INTERSTITIAL flag off makes the placement hand back a
        // DummyAd.ActivateDisabled, whose show fails.
        AppPreferences.remoteAdsActivate.set(AdManagerActivate(INTERSTITIAL = false))
        val deactivated = AdsSdk.getPlacement("t_off").interstitial() as DebugAdWrapper
        assertTrue(deactivated.ad is DummyAd.ActivateDisabled)
        assertTrue(showAndWait { deactivated.show(activity, onLifecycleCompleted = it) } is AdLifecycleEvent.AdFailed)
        // Banners read their flag but always pass.
        AppPreferences.remoteAdsActivate.set(AdManagerActivate(BANNER = false))
        assertTrue((AdsSdk.getPlacement("t_banner_on").banner() as DebugAdWrapper).ad !is DummyAd)

        // A placement listed with enable = false gets DummyAd.PlacementDisabled even though the
        // global flags are on.
        AppPreferences.remoteAdsConfig.set(
            AdManagerConfig(placements = listOf(PlacementConfig("t_cfg_off", AdType.INTERSTITIAL, enable = false)))
        )
        val disabled = AdsSdk.getPlacement("t_cfg_off").interstitial() as DebugAdWrapper
        assertTrue(disabled.ad is DummyAd.PlacementDisabled)
        // Asking for the show strategy does not take the placement offline: its config still applies.
        assertTrue((AdsSdk.getPlacement("t_cfg_off").interstitial(strategy = true) as DebugAdWrapper).ad is DummyAd.PlacementDisabled)
        // The placement's own switch: created disabled, nothing in remote config turns it on.
        assertTrue((AdsSdk.createPlacement("t_default_off", false).interstitial() as DebugAdWrapper).ad is DummyAd.PlacementDisabled)
    }

    @Test
    fun theLockHoldsFromShownToClosedAndRefusesAShowMeanwhile() {
        var heldWhileShown = false
        // onShown records whether both the lock and the hidden flag are set while the ad is on
        // screen.
        val watcher = object : AdEventListener {
            override fun onShown() {
                heldWhileShown = FullscreenAdLoader.locked.get() && FullscreenAdLoader.hidden.value
            }
        }
        val shown = showAndWait { AdsSdk.getPlacement("t_lock").interstitial().show(activity, listener = watcher, onLifecycleCompleted = it) }
        assertTrue(shown is AdLifecycleEvent.AdShown && heldWhileShown)
        // After the ad closes, both flags must be released.
        assertTrue(!FullscreenAdLoader.locked.get() && !FullscreenAdLoader.hidden.value)

        // Setting the lock by hand stands for another ad on screen. The finally block clears it
        // because the flag is static.
        FullscreenAdLoader.locked.set(true)
        try {
            val refused = showAndWait { AdsSdk.getPlacement("t_locked").rewarded().show(activity, onLifecycleCompleted = it) }
            assertTrue(refused is AdLifecycleEvent.AdFailed)
        } finally {
            FullscreenAdLoader.locked.set(false)
        }
    }

    @Test
    fun onlyRewardedFormatsDeliverARewardAndTheTrackersLogEachEvent() {
        val rewards = mutableListOf<AdType>()
        // A rewarded and an interstitial are shown. Only the rewarded one may add to rewards.
        for (ad in listOf(AdsSdk.getPlacement("t_r").rewarded(), AdsSdk.getPlacement("t_i").interstitial())) {
            val listener = object : AdEventListener {
                override fun onRewarded(reward: Any?) {
                    rewards += ad.type()
                }
            }
            showAndWait { ad.show(activity, listener = listener, onLifecycleCompleted = it) }
        }
        assertEquals(listOf(AdType.REWARDED), rewards)
        // Each FirebaseAnalytics log message starts with the event name, followed by a space.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(' ') }
        for (event in listOf("ads_loaded", "ads_showed", "ads_impression", "ads_rewarded_earned", "ads_dismiss", "ads_duration")) {
            assertTrue(event, event in events)
        }
    }

    @Test
    fun theAppOpenAdShowsOnReturnUnlessAnotherAdIsOnScreen() {
        val manager = HakiAppOpenManager()
        // The manager is told which activity is started, so it has somewhere to show.
        manager.onActivityStarted(activity)
        // Clears the log, sends the process ON_START, idles 10 s, and returns only the app-open
        // messages that report AdShown.
        fun returnToApp(): List<String> {
            ShadowLog.clear()
            manager.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            return ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
                .filter { it.startsWith("haki_ads_appOpen_RETURNING_OPENING") && "result=AdShown" in it }
        }
        assertEquals(1, returnToApp().size)
        FullscreenAdLoader.locked.set(true)
        try {
            // While the lock is held, returning to the app shows nothing.
            assertEquals(0, returnToApp().size)
        } finally {
            FullscreenAdLoader.locked.set(false)
        }
    }

    @Test
    fun theShowStrategySpacesInterstitialsAsRemoteConfigSays() {
        fun show(id: String) = showAndWait { AdsSdk.getPlacement(id).interstitial().show(activity, onLifecycleCompleted = it) }
        // Default: a timebase of 15 s between interstitials.
        assertTrue(show("t_time") is AdLifecycleEvent.AdShown)
        // A second interstitial right after the first falls inside the 15 s spacing and is
        // refused.
        assertTrue(show("t_time") is AdLifecycleEvent.AdFailed)
        // Moving the last show back by just over 15 s lets the next request through.
        FullscreenStrategy.lastShownTime -= 15_001
        assertTrue(show("t_time") is AdLifecycleEvent.AdShown)

        // INSTANT_STEP with step 2 shows every second request and refuses the first, giving false,
        // true, false, true over four requests.
        AppPreferences.remoteAdsConfig.set(AdManagerConfig(
            fullscreen = FullscreenConfig(strategy = FullscreenStrategyDTO(mode = ShowMode.INSTANT_STEP, step = 2))
        ))
        assertEquals(
            listOf(false, true, false, true),
            (1..4).map { show("t_step") is AdLifecycleEvent.AdShown },
        )
    }
}
