/*
 * Drives the app's start path as a device would. launch() resolves the launcher intent and builds
 * that activity. follow() asserts the current activity has finished, tears it down and starts the
 * app activity it launched. The splash's ad outcome is read from ShadowLog lines. The @Before hook
 * restores first-run preferences and the SDK's own ad manager, because those objects outlive each
 * test's application. The @After hook resets StandInNetwork's no-fill and close delay, which
 * individual tests change.
 */
package com.example.lannenix.ui.screen.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import app.home.sdkObservesThisApplication
import app.preferences.AppPreferences
import com.example.lannenix.MainActivity
import com.example.lannenix.ui.screen.onboarding.OnBoardingActivity
import com.example.lannenix.ui.screen.setting.language.LanguageActivity
import com.google.android.gms.ads.StandInNetwork
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.controller.HakiAdManager
import haki.tracker.AdsSdk
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// A phone's screen: on Robolectric's default 320x470 dp the onboarding's native ad leaves its button no height.
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun firstRun() { // the start's objects outlive each test's application; other tests swap the ad manager
        // Reinstalls the HakiAdManager module registered with AdsSdk as the shared instance.
        // first() throws if the SDK holds none.
        HakiAdManager.instance = AdsSdk.instance.modules.filterIsInstance<HakiAdManager>().first()
        // timeUsage and launchCount at zero make the next launch a first run. The splash
        // interstitial flag stays off unless a test turns it on.
        AppPreferences.timeUsage = 0
        AppPreferences.launchCount = 0
        AppPreferences.language = "English"
        AppPreferences.isPremiumSubscribed = false
        AppPreferences.feat_SplashInterAds_enable = 0
    }

    @After
    fun network() {
        StandInNetwork.noFill = false
        StandInNetwork.closeAfterMillis = 0
    }

    /**
     * Matches the splash's navigation log line by its result field, for example result=AdShown or
     * result=AdFailed.
     */
    private fun splashAd(result: String) =
        ShadowLog.getLogs().any { it.msg.startsWith("scSplash_NAVIGATE {adType=") && "result=$result" in it.msg }

    /** The next of the app's activities that [activity] started (the notification prompt is the system's). */
    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }

    /** Starts the launcher activity, as the home screen does, in a new process (no interstitial shown yet). */
    private fun launch(): ActivityController<out Activity> {
        FullscreenStrategy.lastShownTime = 0
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().also { compose.waitForIdle() }

    /** Closes [from], which has finished, and starts the activity it started. */
    private fun follow(from: ActivityController<out Activity>): ActivityController<out Activity> {
        compose.waitForIdle()
        // The !! and the isFinishing check make an activity that started nothing, or did not
        // finish, fail here.
        val next = started(from.get())!!
        assertTrue(from.get().isFinishing)
        from.pause().stop().destroy()
        return start(next)
    }

    @Test
    fun firstRunGoesThroughLanguageAndOnboardingToHome() {
        // A first run goes from the splash to the language picker after an app-open ad.
        val language = follow(launch())
        assertTrue(language.get() is LanguageActivity)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("scSplash_NAVIGATE {adType=APP_OPEN") })
        // Check confirms the preselected English.
        compose.onNodeWithContentDescription("Check").performClick()
        val onboarding = follow(language)
        assertTrue(onboarding.get() is OnBoardingActivity)
        // Three Next taps reach the last onboarding page, where Get started appears.
        repeat(3) { compose.onNodeWithText("Next").performClick(); compose.waitForIdle() }
        compose.onNodeWithText("Get started").performClick()
        val main = follow(onboarding)
        assertTrue(main.get() is MainActivity)
        compose.onNodeWithText("Dog translator").assertExists()
        // After the language picker and onboarding, timeUsage goes from 0 to 2.
        assertEquals(2, AppPreferences.timeUsage)
    }

    @Test
    fun laterRunsGoStraightToMainInTheSavedLanguageAndCount() {
        // 2 is the value a first run leaves, so the splash skips language and onboarding. The
        // saved Japanese selection must then apply to main.
        AppPreferences.timeUsage = 2
        AppPreferences.language = "Japanese"
        // With this flag on, the splash's ad is an interstitial rather than an app-open ad.
        AppPreferences.feat_SplashInterAds_enable = 1
        val main = follow(launch())
        assertTrue(main.get() is MainActivity)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("scSplash_NAVIGATE {adType=INTERSTITIAL") })
        assertEquals("ja", main.get().resources.configuration.locales[0].language)
        compose.onNodeWithText("Dog translator").assertExists()
        // Each launch that reaches main increments launchCount: 1 after this run, 2 after the
        // next.
        assertEquals(1, AppPreferences.launchCount)
        main.pause().stop().destroy()
        follow(launch())
        assertEquals(2, AppPreferences.launchCount)
    }

    @Test
    fun theSplashWaitsForItsAdToBeClosed() {
        AppPreferences.timeUsage = 2
        // The ad stays open for five seconds. Until it closes, the splash starts nothing.
        StandInNetwork.closeAfterMillis = 5_000
        val splash = launch()
        assertNull(started(splash.get()))
        // Advancing five virtual seconds closes the ad. The splash then logs AdShown and starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(splashAd("AdShown"))
        assertEquals(MainActivity::class.java.name, started(splash.get())!!.component!!.className)
    }

    @Test
    fun noFillMovesOnAndPremiumSkipsTheAd() {
        AppPreferences.timeUsage = 2
        StandInNetwork.noFill = true
        follow(launch()).pause().stop().destroy() // uses up an ad that an earlier test's run preloaded
        // Logs are cleared so that only the following launch's navigation line is checked.
        ShadowLog.clear()
        assertTrue(follow(launch()).get() is MainActivity)
        assertTrue(splashAd("AdFailed"))

        ShadowLog.clear()
        // A premium user's splash navigates without logging any splash-ad line at all.
        AppPreferences.isPremiumSubscribed = true
        assertTrue(follow(launch()).get() is MainActivity)
        AppPreferences.isPremiumSubscribed = false // the preference objects outlive this test's application
        assertFalse(ShadowLog.getLogs().any { it.msg.startsWith("scSplash_NAVIGATE") })
    }

    @Test
    fun theAppOpenAdOnReturnShowsOverMainButStaysOffTheSplash() {
        AppPreferences.timeUsage = 2
        // Makes the SDK observe this test's application rather than the one it was first set up
        // with.
        sdkObservesThisApplication()
        // App Startup's provider, which Robolectric does not start, reads the manifest's initializers and starts them
        // once per process (on the first test's application); the process lifecycle's, which refuses to start unless
        // the manifest lists it, starts on this application too.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        ProcessLifecycleInitializer().create(RuntimeEnvironment.getApplication())
        val main = follow(launch()) // the process starts over the splash
        // Stopping main sends the app to the background.
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the process lifecycle's 700 ms
        // Going to the background alone must not log the returning app-open ad.
        assertFalse(ShadowLog.getLogs().any { it.msg.startsWith("haki_ads_appOpen_RETURNING_OPENING") })
        // Restart and resume bring the app back to the foreground. The returning app-open ad is
        // then logged under the FirebaseAnalytics tag with result=AdShown.
        main.restart().resume()
        compose.waitForIdle()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics")
            .any { it.msg.startsWith("haki_ads_appOpen_RETURNING_OPENING") && "result=AdShown" in it.msg })
    }
}
