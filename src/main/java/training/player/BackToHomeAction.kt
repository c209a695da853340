/*
 * Ad-lifecycle callback that ignores its event and pops one back-stack entry; TrainingScreen's
 * back handler supplies it to the interstitial.
 */
package training.player

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions
import kotlin.jvm.internal.Lambda

internal class BackToHomeAction(
    private val navController: NavigationActions
) : Lambda<Unit>(1), Function1<AdLifecycleEvent, Unit> {
    override fun invoke(it: AdLifecycleEvent) {
        navController.popBackStack()
    }
}
