/*
 * Completion callback for the fake-call ad: it ignores the AdLifecycleEvent and calls
 * navigateIfActive for FakeCallDestination with the held context.
 */
package app.home

import android.content.Context
import app.navigation.destinations.FakeCallDestination
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import ads.core.AdLifecycleEvent

class HomeFakeCallNavigator(
    private val context: Context,
    private val viewModel: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        viewModel.navigateIfActive(context, FakeCallDestination)
    }
}
