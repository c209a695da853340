package app.update

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.os.bundleOf
import app.analytics.AnalyticsProvider
import app.dialogs.InAppUpdateDialog as InstallDialog
import appupdate.InAppUpdateListener as InstallDialogListener
import logging.Logger
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json
import remote.AppUpdate
import remote.AppUpdateGroup
import remote.RemoteResponse

/**
 * Handles in-app update logic including checking, downloading, and installing updates.
 * Uses Google Play Core API for flexible and immediate update modes.
 */
class InAppUpdater(
    val context: Context,
    val configKey: String,
    val packageName: String,
    /** Play's update manager; a test may hand in the library's FakeAppUpdateManager. */
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context),
) {

    val logTag = "InAppUpdate-JUTSU"
    /**
     * The Task is fetched once at construction and reused, so its result reflects that moment.
     */
    val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
    internal var updateFlowStarted = false
    /**
     * Set by UpdateCheckAction; showInstallDialog reads it and throws if it was never assigned.
     */
    lateinit var remote: AppUpdate

    init {
        // The result is discarded here; this call only logs the current config.
        fetchRemoteConfig()
    }

    companion object {
        /**
         * Launches the update flow.
         *
         * @param updater The InAppUpdater instance.
         * @param updateLauncher The launcher to start the intent.
         * @param immediate Whether to prefer immediate updates.
         */
        fun launchUpdateFlow(
            updater: InAppUpdater,
            updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
            immediate: Boolean
        ) {
            // Any failure, including an unfinished info task, is reported as an analytics event
            // instead of being thrown.
            try {
                updater.appUpdateManager.startUpdateFlowForResult(
                    // The current info of a pending update.
                    updater.appUpdateInfo.result,
                    updateLauncher,
                    // Define the update type for the flow.
                    AppUpdateOptions.newBuilder(
                        when (immediate) {
                            true -> AppUpdateType.IMMEDIATE
                            else -> AppUpdateType.FLEXIBLE
                        }
                    )
                        .setAllowAssetPackDeletion(true)
                        .build()

                )
            } catch (e: Exception) {
                val params = bundleOf(
                    "error" to (e.localizedMessage ?: "")
                )
                val bundle = Bundle()
                for (key in params.keySet()) {
                    bundle.putString(key, params.getString(key)?.take(100))
                }
                AnalyticsProvider.getAnalytics().logEvent("app_update_launcher_error", bundle)
            }
        }
    }

    /**
     * Fetch the current remote config.
     * It returns the config based on version key.
     */
    fun fetchRemoteConfig(): RemoteResponse<AppUpdate> {
        // The key is fixed; configKey only picks a variant inside the decoded group.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val content = remoteConfig
            .getString("jutsu_app_update")
        Logger.tag("REMOTE_CONFIG")
        Logger.log("[Fetching] jutsu_app_update -> ${content.ifEmpty { "<empty>" }}")
        // An empty value skips decoding and falls through to a default AppUpdate below.
        val response = if (content.isNotEmpty()) {
            val config = Json {
                ignoreUnknownKeys = true
            }
            // Unknown keys are ignored, but malformed JSON throws from here uncaught.
            RemoteResponse(config.decodeFromString(AppUpdateGroup.serializer(), content))
        } else {
            RemoteResponse(null)
        }
        return response.data?.let {
            // The first variant whose version equals configKey wins; null variants count as none.
            val versionIndex = it.variants.orEmpty().find { version -> version.version == configKey }
            val index = if (versionIndex == null) {
                Logger.tag(logTag)
                Logger.log("[Apply] jutsu_app_update -> default - ${it.default}")
                it.default
            } else {
                Logger.tag(logTag)
                Logger.log("[Apply] jutsu_app_update -> $configKey - $versionIndex")
                versionIndex
            }
            RemoteResponse(index ?: AppUpdate())
        } ?: run {
            // Reached when the config is empty, so a default AppUpdate is returned rather than
            // null data.
            RemoteResponse(AppUpdate())
        }
    }

    /**
     * Prompts the user to install the update if it has been downloaded.
     */
    fun showInstallDialog(activity: ComponentActivity) {
        val nativeDialog = InstallDialog(activity).apply {
            listener = object : InstallDialogListener {
                /**
                 * Complete the update if install button is clicked.
                 */
                override fun onInstall() {
                    // completeUpdate installs the already downloaded update, which restarts the
                    // app.
                    appUpdateManager.completeUpdate()
                    AnalyticsProvider.getAnalytics().logEvent("app_update_install_click", bundleOf())
                }

                /**
                 * Called when InstallDialog shows.
                 */
                override fun onShow() {
                    AnalyticsProvider.getAnalytics().logEvent("app_update_install_show", bundleOf())
                }
            }
        }

        nativeDialog.apply {
            val text = remote.features
            binding.tvFeature.apply {
                setText(text)
            }
            // Called by hand before showing, so the show event is logged once per call.
            listener?.onShow()
            dialog.show()
        }
    }
}
