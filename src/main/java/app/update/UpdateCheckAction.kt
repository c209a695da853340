package app.update

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.os.bundleOf
import app.analytics.AnalyticsProvider
import app.ads.settings.InstallReferrerPreferences as UpdatePrefs
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.serialization.json.jsonPrimitive
import remote.UpdateUnit

/**
 * Handles In-App Update availability callback.
 */
internal class UpdateCheckAction(
    private val updater: InAppUpdater, // InAppUpdater instance
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest>, // Used to launch the update flow
    private val resultLauncher: ComponentActivity
) : (Boolean) -> Unit {

    override fun invoke(isAvailable: Boolean) {
        // A false value needs no work; the availability check never passes false anyway.
        if (!isAvailable) return

        // Fetch the update configuration from remote
        updater.remote = updater.fetchRemoteConfig().data!!

        if (updater.remote.enable) {
            // Session unit: show only once per session
            if (updater.remote.unit == UpdateUnit.SESSION) {
                // updateFlowStarted is set below and never reset here, so this updater shows at
                // most one dialog.
                if (updater.updateFlowStarted) {
                    return
                }
            }
            // Handle daily unit mode: only show once per X days
            else if (updater.remote.unit == UpdateUnit.DAILY) {
                val lastShown = UpdatePrefs.lastShowUpdate!!
                // Interval in days from the "duration" key, 1 when config or key is missing; a
                // non-numeric value throws. Example: duration 3 gives 3 * 86400000 = 259200000 ms.
                val interval = updater.remote.config?.get("duration")?.jsonPrimitive?.content?.toInt() ?: 1
                if (lastShown + interval * 86400000L > System.currentTimeMillis()) {
                    return
                }
            }
            // Default mode: show the update dialog
            updater.updateFlowStarted = true
            // Recorded before the dialog appears, so declining still counts as shown.
            UpdatePrefs.lastShowUpdate = System.currentTimeMillis()
            val params = bundleOf("config" to "${updater.remote}")
            val bundle = Bundle()
            for (key in params.keySet()) {
                bundle.putString(key, params.getString(key)?.take(100))
            }
            AnalyticsProvider.getAnalytics().logEvent("app_update_start", bundle)
            // Register result handler and show update dialog
            val remoteConfig = updater.remote
            // Task.getResult throws if the info task has not completed yet.
            if (updater.appUpdateInfo.result.installStatus() == InstallStatus.DOWNLOADED) {
                updater.showInstallDialog(resultLauncher)
            } else {
                val resultAction = UpdateResultHandler(resultLauncher, updateLauncher, updater, remoteConfig)
                // The dialog gets a fresh fetch, while the handler keeps the config captured
                // above.
                InAppUpdateDialog(updater.fetchRemoteConfig().data!!, resultLauncher, resultAction).show()
            }
        }
    }

}
