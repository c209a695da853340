/*
 * Opens the permission screen through startAt and checks its two toggles. Toggle 1 requests CAMERA
 * and toggle 0 requests RECORD_AUDIO. A toggle shows on only after its permission has been granted
 * and the screen has been resumed.
 */
package app.settings

import android.Manifest
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.home.startAt
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachSwitchAsksForItsPermissionAndShowsItOnceGranted() {
        // startAt returns the host activity's controller, used below for its shadow and for its
        // pause and resume.
        val host = compose.startAt("permission_")
        val switches = compose.onAllNodes(isToggleable())
        // Both toggles start off because a new Robolectric application grants neither permission.
        switches[0].assertIsOff()
        switches[1].assertIsOff()
        switches[1].performClick()
        compose.waitForIdle()
        assertEquals(Manifest.permission.CAMERA, shadowOf(host.get()).lastRequestedPermission.requestedPermissions[0])
        switches[0].performClick()
        compose.waitForIdle()
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(host.get()).lastRequestedPermission.requestedPermissions[0])

        shadowOf(host.get().application).grantPermissions(Manifest.permission.CAMERA)
        // The pause and resume give the screen a resume in which to read the new grant.
        host.pause().resume()
        compose.waitForIdle()
        switches[1].assertIsOn()
        // Only the camera was granted, so the audio toggle stays off.
        switches[0].assertIsOff()
    }
}
