/*
 * Completion callback for LanneNixAdAction's interstitial: the event goes unused, and every call
 * goes through navigateIfActive to TranslateDestination.
 */
package app.home

import android.content.Context
import app.navigation.destinations.TranslateDestination
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import ads.core.AdLifecycleEvent

/**
 * Navigation handler for translator screen
 */
class HomeTranslatorNavigator(
    private val context: Context,
    private val viewModel: NavigationActions
) : (AdLifecycleEvent) -> Unit{
    override fun invoke(it: AdLifecycleEvent) {
        viewModel.navigateIfActive(context, TranslateDestination)
    }
}
