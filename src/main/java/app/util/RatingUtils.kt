/*
 * Opens this app's store listing through one public call, openStore, built on a private
 * view-intent helper that is keyed by the package name.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri

object RatingUtils {
    /**
     * Opens this app's page in the Play Store app, or on the web when no store app is installed.
     */
    fun openStore(context: Context) {
        try {
            context.startActivity(storeIntent("market://details?id=${context.packageName}"))
        } catch (e: ActivityNotFoundException) {
            // Reached only when no installed activity handles the store scheme.
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=${context.packageName}"))
        }
    }

    /**
     * NEW_TASK lets a non-Activity context, such as the application, start the activity.
     */
    private fun storeIntent(url: String) =
        Intent(Intent.ACTION_VIEW, url.toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
