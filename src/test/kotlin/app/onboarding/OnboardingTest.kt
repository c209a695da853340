/*
 * Drives the onboarding activity through Compose UI under Robolectric. Each test launches it with
 * ActivityScenario, moves between pages by clicking the Next text and by dispatching back presses,
 * then checks what leaving does. Both tests end the same way: the activity is finishing, and the
 * first activity started on the shadow application is MainActivity. The Get started path also
 * looks in ShadowLog for the interstitial ad event that the button logs.
 */
package app.onboarding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.lannenix.MainActivity
import com.example.lannenix.ui.screen.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: on the default one the page button has no height
class OnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clicks the button labelled Next, then waits for recomposition so that the next assertion
     * sees the new page.
     */
    private fun next() {
        compose.onNodeWithText("Next").performClick()
        compose.waitForIdle()
    }

    @Test
    fun nextMovesAPageBackReturnsOneGetStartedAsksForItsAdAndFinishes() {
        val scenario = ActivityScenario.launch(OnBoardingActivity::class.java)
        compose.onNodeWithText("Welcome to Dog Translator").assertExists()
        next()
        compose.onNodeWithText("Communicate").assertExists()
        // The back press goes through the dispatcher, so onboarding's own callback handles it. On
        // the second page it returns to the first page instead of leaving.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        compose.onNodeWithText("Welcome to Dog Translator").assertExists()
        // From the first page, three Next presses reach the Training page, the one that shows Get
        // started.
        repeat(3) { next() }
        compose.onNodeWithText("Training").assertExists()
        compose.onNodeWithText("Get started").performClick()
        compose.waitForIdle()
        // The log message is the event name followed by its details. Only the prefix up to the ad
        // type is matched, so later keys in the map don't affect the check.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("scOnboarding_Getstart_Click {adType=INTERSTITIAL") })
        scenario.onActivity { assertTrue(it.isFinishing) }
        // nextStartedActivity removes and returns the earliest recorded start intent, so this is
        // the first activity launched after onboarding.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    @Test
    fun backOnTheFirstPageLeavesOnboarding() {
        val scenario = ActivityScenario.launch(OnBoardingActivity::class.java)
        compose.onNodeWithText("Welcome to Dog Translator").assertExists()
        // On the first page, back leaves onboarding instead of moving back a page.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        scenario.onActivity { assertTrue(it.isFinishing) }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }
}
