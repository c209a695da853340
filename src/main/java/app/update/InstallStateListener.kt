/*
 * Reacts to flexible-update progress: every status but DOWNLOADED is ignored, and DOWNLOADED
 * unregisters this listener, then asks InAppUpdater to show the install sheet.
 */
package app.update

import androidx.activity.ComponentActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Watches a flexible update: once it is downloaded, offers the install sheet and stops listening.
 */
internal class InstallStateListener(
    private val updater: InAppUpdater,
    private val activity: ComponentActivity,
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Removed first, so a repeated DOWNLOADED report cannot open a second sheet.
            updater.appUpdateManager.unregisterListener(this)
            updater.showInstallDialog(activity)
        }
    }
}
