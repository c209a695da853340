// Stand-in for CameraX's LifecycleCameraController (androidx.camera:camera-view): CameraX is not
// served by the registry, and a camera is a device. It takes the selector and the lifecycle that
// the preview would follow; no camera opens and no frames come.
package androidx.camera.view

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.lifecycle.LifecycleOwner

/**
 * bindToLifecycle ignores the owner here, while CameraX starts the camera with it.
 */
class LifecycleCameraController(context: Context) {

    var cameraSelector: CameraSelector = CameraSelector.Builder().build()

    fun bindToLifecycle(owner: LifecycleOwner) {
    }
}
