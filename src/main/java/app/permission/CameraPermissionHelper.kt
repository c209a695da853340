/*
 * Requests the camera permission, showing a rationale dialog first when Android advises one, and
 * runs a caller-supplied action once the user grants. The lifecycle callbacks register one
 * launcher per ActivityResultCaller activity and switch the current launcher on resume.
 * requestCameraPermission stores the action in shared state, and the result callback reads it when
 * the answer arrives. Only the most recent request's action can run.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import java.util.WeakHashMap
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.plugins.LifecycleModule

/**
 * Keeps one permission launcher, replaced by each newly created activity that implements
 * ActivityResultCaller, and by that activity's own one whenever it resumes (a finished activity's
 * launcher can no longer launch).
 */
object CameraPermissionHelper: LifecycleModule {
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private val launchers = WeakHashMap<Activity, ActivityResultLauncher<String>>()
    /**
     * Overwritten by every request, so with overlapping requests only the latest caller's action
     * runs; the default does nothing.
     */
    private var onGranted: () -> Unit = DefaultGrantAction

        fun requestCameraPermission(
                activity: Activity,
                onGranted: () -> Unit,
        ): Boolean {
            // Stored even when the permission is already held; the action is not invoked then, and
            // the true return value tells the caller instead.
            this.onGranted = onGranted
            val permission = Manifest.permission.CAMERA
            if (ContextCompat.checkSelfPermission(
                            activity,
                            permission,
                    ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
            // True when the user has denied before and Android suggests an explanation; the
            // dialog's OK button then launches the request, and Cancel leaves the action unrun.
            if (ActivityCompat
                            .shouldShowRequestPermissionRationale(activity, permission)
            ) {
                val dialog = AlertDialog.Builder(activity).create()
                dialog.setTitle("Camera Permission")
                dialog.setMessage(
                        "Camera permission required for this feature to be available. Please grant the permission!\n" +
                                "                        Thank you!",
                )
                dialog
                        .setButton(
                                AlertDialog.BUTTON_POSITIVE,
                                "OK",
                                DialogButtonListener(0),
                        )
                dialog
                        .setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", DialogCancelListener())
                dialog.show()
                return false
            } else {
                // With no launcher registered yet, nothing is asked and the method still returns
                // false.
                permissionLauncher?.launch(permission)
            }
            return false
        }


    /**
     * Only checks the current grant and never prompts, unlike requestCameraPermission.
     */
    fun hasPermission(activity: Activity, permission: AppPermission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.manifestName) == PackageManager.PERMISSION_GRANTED

    fun hasCameraPermission(activity: Activity): Boolean = hasPermission(activity, AppPermission.CAMERA)

    /** A button of the rationale dialog; kind 0 asks for the camera. */
    private class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (kind == 0) permissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    private class DialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private object DefaultGrantAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Holds the activity that registered the launcher so the denial toast has a context to show
     * in.
     */
    private class CameraPermissionCallback(private val activity: Activity) :
        ActivityResultCallback<Boolean> {
        override fun onActivityResult(result: Boolean) {
            if (result) {
                // Reads the object's field at result time, so the action from the latest
                // requestCameraPermission call runs.
                onGranted()
            } else {
                Toast
                    .makeText(
                        activity,
                        "Camera permission required for this feature to be available. Please grant the permission. Thank you!",
                        Toast.LENGTH_LONG,
                    ).show()
            }
        }
    }

    override fun initialize(application: Application) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ActivityResultCaller) {
            // Each creation replaces the current launcher, and each activity gets a callback bound
            // to itself.
            permissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                CameraPermissionCallback(activity)
            ).also { launchers[activity] = it }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Restores the resuming activity's own launcher so OK and direct requests launch through
        // the foreground activity.
        launchers[activity]?.let { permissionLauncher = it }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The removal does not reset permissionLauncher; the next resumed activity replaces it.
        launchers.remove(activity)
    }

}
