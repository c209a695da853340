package animation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.example.lannenix.ui.screen.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSplashShowsTheAppsName() {
        ActivityScenario.launch(SplashActivity::class.java)
        compose.onNodeWithText("Dog Translator").assertExists()
    }
}
