/*
 * Builds a click handler for one pager page, which starts an animated scroll and reports that
 * page's video to the caller.
 */
package com.example.lannenix.ui.screen.training

import androidx.compose.foundation.pager.PagerState
import app.model.TrainingProgram
import app.video.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.math.max

fun newSuspendVideoPageSelectAction(
    scope: CoroutineScope,
    uiState: TrainingProgram,
    page: Int,
    onVideoSelected: (VideoModel) -> Unit,
    pagerState: PagerState
): () -> Unit {
    // Scrolls the pager to the previous page and passes the video of this page on
    val action: () -> Unit = {
        scope.launch {
            // The scroll runs on scope without being awaited, so onVideoSelected runs before it
            // finishes. The max call keeps page 0 at 0 instead of -1, and page 3 scrolls to 2.
            pagerState.animateScrollToPage(max(0, page-1))
        }
        uiState.videos[page % uiState.videos.size].run {
            // The index wraps by the video count, so page 5 with 3 videos selects index 2.
            Logger.log("training video url : " + imageUrl)
            onVideoSelected(this)
        }
    }

    return action
}
