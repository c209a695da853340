/*
 * Adds one lazy list entry per training program in the current screen state. The item keys,
 * content types and item content all come from function objects built over the same captured list.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import training.player.IndexedItemAction
import training.player.IndexedItemClickAction
import training.player.NullResultLambda
import training.player.TrainingProgramItemContent
import app.navigation3.NavigationActions

class TrainingProgramsListContent(private val activity: Activity,
                                  private val context: Context,
                                  private val state: State<TrainingProgramsViewModel.TrainingsState>,
                                  private val viewModel: TrainingProgramsViewModel,
                                  private val navController: NavigationActions): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once per invoke, so all four arguments below see one consistent
        // snapshot even if the state changes meanwhile.
        val trainings = state.value.trainings

        // The key object gets the id selector and the list, so each entry's key is drawn from the
        // training's id rather than its position.
        val itemKey: IndexedItemAction = IndexedItemAction({ it.id }, trainings)

        // count follows the captured list's size, so an empty list adds no items.
        lazyListScope.items(
            count = trainings.size,
            key = itemKey,
            contentType = IndexedItemClickAction(NullResultLambda, trainings),
            itemContent = TrainingProgramItemContent(trainings, activity, context, navController, viewModel)
        )
    }
}
