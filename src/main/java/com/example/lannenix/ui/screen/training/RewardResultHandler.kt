/*
 * Completion callback for the interstitial on an unlocked program: it ignores which event arrived
 * and opens that program's detail screen on every call, ad failure included, without touching its
 * state.
 */
package com.example.lannenix.ui.screen.training

import android.content.Context
import app.navigation.destinations.TrainingDetailScreen
import ads.core.AdLifecycleEvent
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import routing.navigateTo

internal class RewardResultHandler(
    private val context: Context,
    private val training: TrainingProgram,
    private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(reward: AdLifecycleEvent) {
        navController.navigateTo(context, TrainingDetailScreen.createRoute(training))
    }
}
