/*
 * Checks that CameraPermissionHelper, once registered as the application's activity lifecycle
 * callbacks, sends its camera request to the activity that is resumed. The other activity goes
 * through its whole lifecycle in between.
 */
package app.permission

import android.Manifest
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraPermissionHelperTest {
    @Test
    fun afterAnotherActivityFinishedTheResumedOneAsks() {
        // The helper object is itself the callback, so it sees every activity lifecycle event from
        // this line on.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(CameraPermissionHelper)
        val main = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        main.pause()
        val other = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The second activity is destroyed while main is paused. Main is resumed last, so main is
        // the activity that must receive the request.
        other.pause().stop().destroy()
        main.resume()
        CameraPermissionHelper.requestCameraPermission(main.get()) {}
        assertEquals(Manifest.permission.CAMERA, shadowOf(main.get()).lastRequestedPermission?.requestedPermissions?.get(0))
    }
}
