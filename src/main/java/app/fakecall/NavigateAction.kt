/*
 * Ad lifecycle callback that ignores its event and navigates to FakeCallDestination, passing false
 * and the no-op options. This is the same target the decline button uses.
 */
package app.fakecall

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.FakeCallDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class NavigateAction(
    private val context: Context,
    private val navigator: NavigationActions
) : (AdLifecycleEvent) -> Unit {

    override fun invoke(event: AdLifecycleEvent) {
        navigator.navigateWithTryCatch(
            context,
            FakeCallDestination,
            false,
            EmptyNavigationAction
        )
    }
}
