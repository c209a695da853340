/*
 * Renders a back button whose click shows the end-call back interstitial. From the ad's completion
 * callback, it navigates to the fake-call destination without requiring the screen to be resumed.
 */
package app.fakecall

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import app.navigation.destinations.FakeCallDestination
import app.navigation3.navigateWithTryCatch
import app.slider.BackButton
import ads.fullscreen.FullscreenAdLoader
import haki.tracker.AdsSdk
import androidx.compose.runtime.Composable

@Composable
fun CallScreenContent(context: Context,navigator: NavigationActions) {

    // The Activity cast runs only on click, so a non-Activity context fails when the button is
    // pressed, not at composition. NoOpNavigationCallback leaves the navigation options unchanged.
    BackButton(
        onClick = {
            val placement = AdsSdk.getPlacement("scEndCall_BACK").interstitial()
            FullscreenAdLoader.show(
                ad = placement,
                activity = context as Activity,
                onComplete = {
                    navigator.navigateWithTryCatch(
                        context = context,
                        route = FakeCallDestination,
                        onlyIfResumed = false,
                        builder = NoOpNavigationCallback
                    )
                }
            )
        }
    )
}
