package app.fakecall.tabs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.model.Contact
import app.navigation3.NavigationActions

/**
 * Click handler for a cat card. It repeats the dog tab's inline flow, using the cat event and
 * placement key.
 */
class TrackAndShowAd(private val context: Context, private val item: Contact, val navController: NavigationActions) : () -> Unit {
    override fun invoke() {
        try {
            // Without camera permission nothing happens. A non-Activity context throws here and is
            // caught below.
            if (CameraPermissionHelper.hasPermission(context as Activity, AppPermission.CAMERA)) {
                // Copies the tracking parameters as strings capped at 100 characters
                val bundle = Bundle()
                val params = BundleBuilder().bundle
                for (key in params.keySet()) {
                    bundle.putString(key, params.get(key).toString().take(100))
                }
                EventAnalytics.getInstance().logEvent(bundle, "scFakeCall_tabCat_ItemCat_CLICK")
                val extras = BundleBuilder().bundle
                val message = "scFakeCall_tabCat_ItemCat_CLICK " +
                    (if (extras.size() > 0) AdsSdk.gson.toJson(extras) else "")
                Logger.tag("HakiTracker")
                Logger.debug(message)
                Analytics.getInstance().log(message)
                val ad = AdsSdk.getPlacement("scFakeCall_tabCat_ItemCat_CLICK").interstitial()
                // Navigation waits until the ad loader invokes the completion action.
                FullscreenAdLoader.show(ad, context as Activity, onCompleteAction = ItemChosenAction(context, item, navController))
            }
        } catch (e: Exception) {
            // Every failure ends here with the same generic message.
            e.printStackTrace()
            Analytics.getInstance().recordException(e)
            ErrorReporter.show(context, "Something error")
        }
    }
}
