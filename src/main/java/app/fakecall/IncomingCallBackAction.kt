/*
 * Handles back on the incoming call by navigating to the fake-call list through the guarded
 * navigator, which logs a failing route instead of crashing. Passing false lets navigation go
 * ahead whether or not the screen is resumed.
 */
package app.fakecall

import android.content.Context
import app.model.Contact
import app.navigation.destinations.FakeCallDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

/**
 * System back on the incoming call declines it: back to the fake-call list, as the Decline button
 * does. The ringtone stops when the screen leaves.
 */
class IncomingCallBackAction(
    private val context: Context,
    private val contact: Contact,
    private val navigator: NavigationActions
) : () -> Unit {
    override fun invoke() {
        navigator.navigateWithTryCatch(context, FakeCallDestination, false, EmptyNavigationAction)
    }
}
