/*
 * Test helpers that start the app under Robolectric, either the real MainActivity through
 * ActivityScenario or RouteHost, which hosts the app's nav graph and exposes its
 * NavHostController. Both starters first make sure the ad SDK's lifecycle callbacks are registered
 * on the current test application, and they reset FullscreenStrategy.lastShownTime so a test's
 * first interstitial is not held back. The remaining helpers tap Home's settings gear or a BACK
 * button and then wait for Compose, or step the main looper's clock until a condition holds.
 */
package app.home

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.navigation.destinations.HomeDestination
import app.navigation.host.NavHostScreen
import app.navigation.host.rememberController
import app.navigation2.NavGraphRegistry
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.preferences.AppPreferences
import com.example.lannenix.MainActivity
import di.BaseInjectActivity
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import haki.tracker.AdsSdk
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app's main activity, Home having been visited [visitsSoFar] times before. The gap
 * between interstitials starts afresh, as in a new process (the library keeps it in memory).
 */
fun ComposeTestRule.startMain(visitsSoFar: Int = 0): ActivityScenario<MainActivity> {
    sdkObservesThisApplication()
    // The launch itself then counts as one more visit, as the counts asserted in HomeScreenTest
    // show.
    AppPreferences.countTimeUsage = visitsSoFar
    FullscreenStrategy.lastShownTime = 0
    // waitForIdle lets the first composition settle before the scenario is returned.
    return ActivityScenario.launch(MainActivity::class.java).also { waitForIdle() }
}

/**
 * App Startup runs HakiOS once per process and keeps what it ran across Robolectric's tests, so only
 * the first test's application gets the ad SDK's activity callbacks (its modules) from it.
 */
fun sdkObservesThisApplication() {
    val app = RuntimeEnvironment.getApplication()
    // Reflection reads the application's private list of registered callbacks, since Application
    // offers no public way to ask which ones are registered.
    val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
        .apply { isAccessible = true }.get(app) as Collection<*>
    // Registering only when the SDK is missing keeps it from being added twice, which would
    // deliver each lifecycle event to it twice.
    if (AdsSdk.instance !in callbacks) app.registerActivityLifecycleCallbacks(AdsSdk.instance)
}

/** Taps Home's gear: the right-most clickable without text in the top bar. */
fun ComposeTestRule.openSettings() {
    val nodes = onAllNodes(hasClickAction())
    val gear = nodes.fetchSemanticsNodes().withIndex()
        .filter { SemanticsProperties.Text !in it.value.config && it.value.boundsInRoot.top < 200f }
        .maxBy { it.value.boundsInRoot.left }.index
    nodes[gear].performClick()
    waitForIdle()
}

fun ComposeTestRule.tapBack() {
    onNodeWithContentDescription("BACK").performClick()
    waitForIdle()
}

/**
 * Hosts the app's nav graph from Home with the app's view-model factory, as MainActivity does, and
 * keeps its controller, so that a test can see the route shown and open one that no screen leads to.
 */
class RouteHost : BaseInjectActivity() {
    /**
     * Assigned during the first composition in onCreate, so it is ready once setup() has returned.
     */
    lateinit var controller: NavHostController

    init {
        injected = true // the component's inject() is MainActivity's; the factory needs none
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val engine = rememberController()
            // The controller built here is both handed to composeNavHost and exposed through the
            // field, so tests see the same one that drives the screens.
            controller = engine.createGraph()
            NavHostScreen.composeNavHost(NavGraphRegistry.destinationGraph, Modifier, HomeDestination, engine, controller)
        }
    }
}

/** Starts a [RouteHost] and opens [route] in it, if one is given. */
fun ComposeTestRule.startAt(route: String? = null): ActivityController<RouteHost> {
    sdkObservesThisApplication()
    FullscreenStrategy.lastShownTime = 0
    // setup() runs create, start and resume, so the composition and the controller exist before
    // waitForIdle.
    val host = Robolectric.buildActivity(RouteHost::class.java).setup()
    waitForIdle()
    if (route != null) {
        // Navigating by a string route lets a test open a destination that no screen links to, as
        // ChatTest does with chat_.
        host.get().controller.navigate(route)
        waitForIdle()
    }
    return host
}

/**
 * Waits until [done] holds, moving the clock 50 ms a step: work off the main thread (ExoPlayer, the
 * recorder, the file store) posts its results by that clock.
 */
fun ComposeTestRule.until(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    // Each check first advances the main looper by 50 ms so that delayed posts arrive, and
    // waitUntil throws if the timeout passes first.
    waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }
    // A final waitForIdle lets Compose recompose on the state the condition last saw.
    waitForIdle()
}
