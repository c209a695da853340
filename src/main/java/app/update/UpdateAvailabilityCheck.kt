package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Checks whether an app update is available or already in progress.
 */
internal class UpdateAvailabilityCheck(
    private val onUpdateAvailable: (Boolean) -> Unit
) : (AppUpdateInfo) -> Unit {

    /**
     * Determines if an update is available or in progress, and invokes the callback.
     */
    override fun invoke(info: AppUpdateInfo) {
        // An update already started by the developer counts too, so it is offered again.
        val isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

        // The callback only ever receives true; otherwise nothing is called.
        if (isUpdateAvailable) {
            onUpdateAvailable(true)
        }
    }
}
