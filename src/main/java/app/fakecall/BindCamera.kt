/*
 * Creates a camera controller, points it at the chosen camera, binds it to the lifecycle and
 * attaches it to the preview. Each call makes a fresh controller.
 */
package app.fakecall

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the camera chosen by [cameraSelector] in [previewView] while [lifecycleOwner] is started.
 */
fun bindCamera(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    previewView: PreviewView,
) {
    val controller = LifecycleCameraController(context)
    controller.cameraSelector = cameraSelector
    controller.bindToLifecycle(lifecycleOwner)
    previewView.controller = controller
}
