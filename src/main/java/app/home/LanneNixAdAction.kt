/*
 * Shows the scHome_LanneNix_CLICK interstitial and passes HomeTranslatorNavigator as its
 * completion callback, so TranslateDestination follows the ad.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

/**
 * Translator button click action with ad logic
 */
class LanneNixAdAction(
    private val context: Context,
    private val viewModel: NavigationActions
): () -> Unit {
    override fun invoke() {
        // The placement is fetched on each invoke; show below needs context to be an Activity, or
        // the cast throws.
        val placement = AdsSdk.getPlacement("scHome_LanneNix_CLICK").interstitial()
        placement.show(
            context as Activity,
            onLifecycleCompleted = HomeTranslatorNavigator(context, viewModel)
        )
    }
}
