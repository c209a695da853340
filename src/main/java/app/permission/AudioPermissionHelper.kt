/*
 * Asks for the record-audio permission through whichever launcher was registered by the activity
 * most recently created or resumed. Lifecycle callbacks register a launcher for each
 * ActivityResultCaller activity, remember it per activity and make it current on resume.
 * requestAudioPermission reports an existing grant at once; otherwise it launches the request,
 * whose answer only reaches the logging callback.
 */
package app.permission

import android.app.Activity
import android.app.Application
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import java.util.WeakHashMap
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import logging.Logger
import app.plugins.LifecycleModule

/**
 * Keeps one permission launcher, replaced by each newly created activity that implements
 * ActivityResultCaller, and by that activity's own one whenever it resumes (a finished activity's
 * launcher can no longer launch).
 */
object AudioPermissionHelper: LifecycleModule {

    /**
     * Stays null until some ActivityResultCaller activity is created; while it is null a request
     * launches nothing.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
        private set
    /**
     * Weak keys let an activity and its launcher drop out once the activity is no longer
     * referenced elsewhere.
     */
    private val launchers = WeakHashMap<Activity, ActivityResultLauncher<String>>()

    /**
     * Returns true when recording is already allowed; otherwise asks for it and returns false.
     */
    fun requestAudioPermission(activity: Activity): Boolean {
        val permission = Manifest.permission.RECORD_AUDIO
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // The result arrives later through AudioPermissionCallback, so false here means not yet
        // granted, not denied.
        permissionLauncher?.launch(permission)
        return false
    }

    /**
     * RequestPermission delivers true when the user grants; either outcome only writes a log line,
     * so callers learn of a grant by asking again.
     */
    private object AudioPermissionCallback : ActivityResultCallback<Boolean> {
        override fun onActivityResult(result: Boolean) {
            if (result) {
                Logger.log("Record Audio Permission is granted")
            } else {
                Logger.log("denied 2 time")
            }
        }
    }

    override fun initialize(application: Application) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ActivityResultCaller) {

            // AndroidX requires registration before the activity is started, which registering at
            // creation satisfies.
            permissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                AudioPermissionCallback
            ).also { launchers[activity] = it }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Makes the foreground activity's launcher current again after another activity replaced
        // it.
        launchers[activity]?.let { permissionLauncher = it }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        launchers.remove(activity)
    }
}
