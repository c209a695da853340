/*
 * Click action for a cat contact card, written as a no-argument function object that ItemCard can
 * call directly. With camera permission it logs a click event and shows an interstitial whose
 * completion navigates through ItemChosenAction. Without permission it requests it with
 * CallContactAction instead.
 */
package app.fakecall.tabs

import android.app.Activity
import android.content.Context
import app.model.Contact
import app.navigation3.NavigationActions
import tracking.AdTracking
import app.util3.showToast
import haki.tracker.AdsSdk
import ads.fullscreen.FullscreenAdLoader
import app.permission.AppPermission
import app.permission.CameraPermissionHelper
import com.example.lannenix.ui.screen.fakecall.CallContactAction
import com.google.firebase.crashlytics.FirebaseCrashlytics

class TrackAndShowAd(private val context: Context, private val item: Contact, val navController: NavigationActions) : () -> Unit {
    override fun invoke() {
        try {
            // Without camera permission it is asked for, and the call opens once granted. A
            // non-Activity context throws here and is caught below.
            if (CameraPermissionHelper.hasPermission(context as Activity, AppPermission.CAMERA)) {
                // The event key doubles as the ad placement name on the next line.
                AdTracking.logEvent("scFakeCall_tabCat_ItemCat_CLICK")
                val ad = AdsSdk.getPlacement("scFakeCall_tabCat_ItemCat_CLICK").interstitial()
                FullscreenAdLoader.show(ad, context as Activity, onComplete = ItemChosenAction(context, item, navController))
            } else {
                CameraPermissionHelper.requestCameraPermission(context, CallContactAction(context, item, navController))
            }
        } catch (e: Exception) {
            // Exceptions from the cast, permission check or ad display are printed, reported to
            // Crashlytics and shown as a generic toast instead of escaping the click.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            context.showToast("Something error")
        }
    }
}
