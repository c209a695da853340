package app.update

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import remote.AppUpdate
import remote.UpdateMode

/**
 * Handles the result of the In-App Update dialog.
 * Triggered when the user chooses an update option.
 */
internal class UpdateResultHandler(
    private val context: ComponentActivity, // Calling activity context
    private val resultLauncher: ActivityResultLauncher<IntentSenderRequest>, // Used to launch the update flow
    private val updater: InAppUpdater, // InAppUpdater instance
    private val remoteConfig: AppUpdate
) : (Boolean) -> Unit {

    override fun invoke(didUpdate: Boolean) {
        // False means the dialog was closed without confirming.
        if (!didUpdate) return

        // Any other mode leaves the confirmation without effect.
        when (remoteConfig.mode) {
            // Immediate in-app update
            UpdateMode.IMMEDIATE -> {
                // The comparison is always true in this branch, so an immediate flow starts.
                InAppUpdater.launchUpdateFlow(updater, resultLauncher, remoteConfig.mode == UpdateMode.IMMEDIATE)
            }

            // Flexible in-app update, watching the install state
            UpdateMode.FLEXIBLE -> {
                // Registered before launching so install state changes from the flow reach the
                // listener; the comparison below is always false, giving a flexible flow.
                updater.appUpdateManager.registerListener(InstallStateListener(updater, context))
                InAppUpdater.launchUpdateFlow(updater, resultLauncher, remoteConfig.mode == UpdateMode.IMMEDIATE)
            }

            // Redirect to Play Store
            UpdateMode.STORE -> {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=${updater.packageName}".toUri() // Open Play Store app
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=${updater.packageName}".toUri() // Fallback to web
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
