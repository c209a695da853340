/*
 * Robolectric check that the splash activity, launched for real, shows the app's name through
 * Compose.
 */
package animation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.example.lannenix.ui.screen.splash.SplashActivity
import dev.norletor.haki.controller.HakiAdManager
import haki.tracker.AdsSdk
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * An empty rule, because ActivityScenario starts the activity itself and the rule only queries
     * the screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSplashShowsTheAppsName() {
        // other tests swap the ad manager; the splash's ad flow needs the one the start made
        HakiAdManager.instance = AdsSdk.instance.modules.filterIsInstance<HakiAdManager>().first()
        ActivityScenario.launch(SplashActivity::class.java)
        // Passes when any node has exactly that text.
        compose.onNodeWithText("Dog Translator").assertExists()
    }
}
