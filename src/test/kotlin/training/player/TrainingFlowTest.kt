package training.player

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.home.startAt
import app.navigation.destinations.TrainingScreenRoute
import app.navigation.destinations.VideoTrainingDestination
import app.preferences.AppPreferences
import app.preferences.TrainingPreferences
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrainingFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    // The preference objects outlive a test's application: leave them as found.
    private val states = TrainingPreferences.trainingStates
    private val rewardVideos = AppPreferences.videoTrainingReward
    private val tutorials = Config.swipeTutorialCount
    private val rateTutorial = TrainingPreferences.isShownClickRateTutorial

    @After
    fun restore() {
        TrainingPreferences.trainingStates = states
        AppPreferences.videoTrainingReward = rewardVideos
        Config.swipeTutorialCount = tutorials
        TrainingPreferences.isShownClickRateTutorial = rateTutorial
    }

    /** Lets the stand-in ad network answer, then the screens settle; the next ad may show at once. */
    private fun afterAd() {
        // The looper and Compose are idled in turn, four times and twelve seconds of looper time
        // in all, because each side can post work for the other as the ad loads, shows and closes.
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            compose.waitForIdle()
        }
        // Clearing the last shown time lets the next ad show at once instead of being held back by
        // interstitial spacing.
        FullscreenStrategy.lastShownTime = 0
    }

    private fun tap(text: String) {
        compose.onNodeWithText(text).performClick()
        afterAd()
    }

    @Test
    fun fromHomeTileThroughAProgramToCompletedThenTheRewardedUnlocks() {
        Config.swipeTutorialCount = 0
        val host = compose.startAt()
        tap("Training")
        tap("Start training")

        // Programs by level: the first is open; its detail, the player, Done, the rating, Finish.
        tap("Master \"Sit\" Command!")
        compose.onNodeWithText("Teach your dog to sit on command.").assertExists()
        tap("Start exercise")
        // The tutorial overlay is the only clickable node that is disabled, and the swipe up
        // dismisses it.
        compose.onNode(isNotEnabled() and hasClickAction()).performTouchInput { swipeUp() } // the tutorial
        // Done is matched as the button that is not described as "back", so the player must show
        // exactly one such button.
        val done = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
            .and(hasContentDescription("back").not())
        compose.onNode(done).performClick()
        afterAd()
        compose.onNodeWithText("How well did your dog perform the Master \"Sit\" Command!?").assertExists()
        // Choosing the rating "2" must show the label Fair.
        compose.onNodeWithText("2").performClick()
        compose.onNodeWithText("Fair").assertExists()
        tap("Finish")
        compose.onNodeWithText("COMPLETED").assertExists()
        // Training states are stored as "id-STATE" strings, so program 1 is recorded as completed.
        assertTrue("1-COMPLETED" in TrainingPreferences.trainingStates!!)

        // A locked program opens after its rewarded ad, and stays open.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Stop barking"))
        tap("Stop barking")
        compose.onNodeWithText("Start exercise").assertExists()
        // Program 3 is stored as NOT_COMPLETED once its reward has been earned.
        assertTrue("3-NOT_COMPLETED" in TrainingPreferences.trainingStates!!)

        // A rewarded video opens after its ad and leaves the set; another after an interstitial.
        val controller = host.get().controller
        // Popping with inclusive set to false leaves the training screen itself on top.
        controller.popBackStack(TrainingScreenRoute.route, false)
        compose.waitForIdle()
        listOf("Independence Achieved: Alone Training!", "No More Mess: Toilet Training!").forEach { video ->
            compose.onNodeWithText(video).performScrollTo().performTouchInput { click(Offset(centerX, -40f)) }
            afterAd()
            assertEquals(VideoTrainingDestination.route, controller.currentDestination?.route)
            compose.onNodeWithText(video).assertExists()
            controller.popBackStack()
            compose.waitForIdle()
        }
        // The unlocked video's id is removed from the stored set of rewarded videos.
        assertFalse("video_training_3" in AppPreferences.videoTrainingReward!!)
    }
}
