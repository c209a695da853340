// Stand-in for CameraX's PreviewView (androidx.camera:camera-view): CameraX is not served by the
// registry, and a camera is a device. A plain dark box where the camera preview would show; the
// controller set on it is the one whose camera it shows.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

/**
 * A dark box; CameraX's PreviewView shows the frames of its controller's camera.
 */
class PreviewView(context: Context) : FrameLayout(context) {

    var controller: LifecycleCameraController? = null

    init {
        setBackgroundColor(Color.DKGRAY)
    }
}
