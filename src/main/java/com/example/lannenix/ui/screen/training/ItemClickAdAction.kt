/*
 * Handles a click on a training program item by showing a full-screen ad through
 * FullscreenAdLoader. The item's state picks the ad kind: NEED_REWARDED gets a rewarded placement,
 * every other state gets an interstitial one. Each branch passes its own completion handler, built
 * from the item, the navigation actions and the context.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import ads.fullscreen.FullscreenAdLoader
import app.model.TrainingProgram
import app.model.TrainingState
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class ItemClickAdAction(private val item: TrainingProgram,
                        private val activity: Activity,
                        private val context: Context,
                        private val navController: NavigationActions,
                        private val viewModel: TrainingProgramsViewModel): () -> Unit {
    override fun invoke() {
        // Only this branch logs the click event with the item name; the interstitial branch shows
        // its ad without logging.
        if (item.state == TrainingState.NEED_REWARDED) {
            AdsSdk.logEvent("scTrainingPrograms_Item_CLICK") {
                put("name", item.name)
            }
            val placement =
                AdsSdk.getPlacement("scTrainingPrograms_Item_CLICK").rewarded()

            FullscreenAdLoader.show(
                placement,
                activity = activity,
                onComplete = ProgramCompletionHandler(navController, context, item, viewModel)
            )
        } else {
            val placement = AdsSdk.getPlacement("scTrainingPrograms_Item_CLICK").interstitial()

            FullscreenAdLoader.show(
                placement,
                activity = context as Activity,
                onComplete = RewardResultHandler(context, item, navController)
            )
        }
    }
}
