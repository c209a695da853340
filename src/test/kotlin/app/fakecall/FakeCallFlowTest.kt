/*
 * Walks the fake-call feature end to end on a RouteHost. Home's tile leads to the contact list,
 * whose first visit shows a FactCallDialog, and then card taps, the call screens' buttons and Back
 * move through the incoming, video and end-call routes. Each tap first zeroes
 * FullscreenStrategy.lastShownTime so the next interstitial is not held back by the gap since the
 * last one, and adShown confirms an ad by the ad library's log line for a placement. Camera
 * permission is either granted up front or answered through Robolectric's record of the permission
 * request.
 */
package app.fakecall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.clicks.FactCallDialog
import app.home.RouteHost
import app.home.startAt
import app.home.tapBack
import app.navigation.destinations.HomeDestination
import app.preferences.AppPreferences
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FakeCallFlowTest {
    private companion object {
        // The system's permission prompt reads and answers under these names (hidden in the SDK).
        const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The host is set by openList, so route and answerPermission work only after it has run.
     */
    private lateinit var host: ActivityController<RouteHost>

    /**
     * Gives the route pattern, such as incoming_pet_call_/{contact}, rather than the filled-in
     * path.
     */
    private fun route() = host.get().controller.currentDestination?.route

    private fun adShown(placement: String) =
        ShadowLog.getLogs().any { it.msg.startsWith("$placement {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown") }

    private fun tap(text: String) {
        // Zeroing the time of the last fullscreen ad lets the ad that this tap triggers show at
        // once.
        FullscreenStrategy.lastShownTime = 0
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /** Taps the clickable drawn right above [label] (a contact's card, a call screen's animated button). */
    private fun tapButtonOver(label: String) {
        FullscreenStrategy.lastShownTime = 0
        val text = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val nodes = compose.onAllNodes(hasClickAction())
        val above = nodes.fetchSemanticsNodes().withIndex().filter {
            // A candidate's horizontal span must contain the label's centre, and its bottom must
            // sit no lower than the label's top plus one pixel of slack. For example, a card
            // ending at y=300 above a label whose top is 300 qualifies.
            it.value.boundsInRoot.left <= text.center.x && text.center.x <= it.value.boundsInRoot.right && it.value.boundsInRoot.bottom <= text.top + 1
        }
        // Of the candidates, the one whose bottom is lowest is the nearest above the label, and
        // its kept index picks it out of the node collection.
        nodes[above.maxBy { it.value.boundsInRoot.bottom }.index].performClick()
        compose.waitForIdle()
    }

    /** Home's tile through its ad to the list; the first visit shows the call dialog. */
    private fun openList(): FactCallDialog {
        // Setting the first-time flag makes the list show its call dialog, which openList then
        // returns.
        AppPreferences.firstTimeFakeCall = true
        // Notifications allowed already, so the start asks for no other permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        host = compose.startAt()
        tap("Fake call")
        assertEquals("fake_call_", route())
        compose.onNodeWithText("Maltese").assertExists()
        // getLatestDialog gives the last dialog shown, which here is the one the list opened.
        return ShadowDialog.getLatestDialog() as FactCallDialog
    }

    /** Answers the system's permission prompt that the last request opened. */
    private fun answerPermission(granted: Boolean) {
        // The permission request is recorded as an activity started for result, and the answer
        // must be matched to that intent.
        val prompt = shadowOf(host.get()).nextStartedActivityForResult.intent
        assertEquals(listOf(Manifest.permission.CAMERA), prompt.getStringArrayExtra(NAMES)!!.toList())
        // Granting on the application before the result arrives makes later permission checks
        // agree with the answer.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val answer = Intent().putExtra(NAMES, arrayOf(Manifest.permission.CAMERA)).putExtra(RESULTS, intArrayOf(result))
        // receiveResult hands the answer to the activity as though the prompt had returned it.
        shadowOf(host.get()).receiveResult(prompt, Activity.RESULT_OK, answer)
        compose.waitForIdle()
    }

    @Test
    fun withTheCameraACardRingsAcceptOpensTheVideoCallItsButtonEndsItAndBackReturnsToTheList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // With the camera already granted, closing the dialog leaves the list without any
        // permission request.
        openList().findViewById<Button>(R.id.close_button).performClick()

        tapButtonOver("Maltese")
        assertTrue(adShown("scFakeCall_tabDog_ItemDog_CLICK"))
        assertEquals("incoming_pet_call_/{contact}", route())
        compose.onNodeWithText("Incoming call").assertExists()

        tapButtonOver("Accept")
        assertTrue(adShown("scIncomingPetCall_CLICK_Accept"))
        assertEquals("video_call_/{contact}", route())

        FullscreenStrategy.lastShownTime = 0
        // onNode needs exactly one match, so the video call screen must expose a single clickable,
        // the one that ends the call.
        compose.onNode(hasClickAction()).performClick()
        compose.waitForIdle()
        assertEquals("end_call_/{contact}", route())
        // The end-call screen still names the contact.
        compose.onNodeWithText("Maltese").assertExists()

        FullscreenStrategy.lastShownTime = 0
        compose.tapBack()
        assertTrue(adShown("scEndCall_BACK"))
        assertEquals("fake_call_", route())
    }

    @Test
    fun deniedTheCallWaitsAndOnGrantTheCardRingsDeclineReturnsToTheList() {
        // Choosing call in the first-visit dialog asks for the camera straight away.
        openList().findViewById<Button>(R.id.call_button).performClick()
        answerPermission(granted = false)
        assertEquals("fake_call_", route())
        // A denial keeps the list open and raises a toast that starts with the camera message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Camera permission required"))

        // The card tap asks again, and granting this time opens the incoming call for that
        // contact.
        tapButtonOver("French Bulldog")
        answerPermission(granted = true)
        assertEquals("incoming_pet_call_/{contact}", route())
        compose.onNodeWithText("French Bulldog").assertExists()

        // Declining returns straight to the list, with no end-call screen.
        tapButtonOver("Decline")
        assertEquals("fake_call_", route())
        compose.onNodeWithText("French Bulldog").assertExists()
    }

    @Test
    fun theCatTabOpensAfterItsAdACatRingsAndBackLeavesThroughTheListsAdToHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openList().findViewById<Button>(R.id.close_button).performClick()

        // Switching to the cat tab has an interstitial placement of its own.
        tap("Cat")
        assertTrue(adShown("scFakeCall_CLICK_Cat"))
        tapButtonOver("Lovely")
        assertTrue(adShown("scFakeCall_tabCat_ItemCat_CLICK"))
        assertEquals("incoming_pet_call_/{contact}", route())

        // Back from the incoming call returns straight to the list.
        host.get().onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertEquals("fake_call_", route())
        // The second Back leaves the list, so the gap between ads is reset first.
        FullscreenStrategy.lastShownTime = 0
        host.get().onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertTrue(adShown("scFakeCall_Back_CLICK"))
        assertEquals(HomeDestination.route, route())
    }
}
