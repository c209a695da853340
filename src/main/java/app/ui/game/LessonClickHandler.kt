/*
 * A card-tap function object that starts the action and scroll in a coroutine.
 */
package app.ui.game

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A program card's tap: runs the card's action and scrolls the tapped card to the carousel's middle.
 */
internal class LessonClickHandler(
    private val scope: CoroutineScope,
    private val onItemClicked: () -> Unit,
    private val pagerState: PagerState,
    private val page: Int,
) : () -> Unit {
    override fun invoke() {
        // Launching lets the tap return at once. The work runs in scrollToLessonCoroutine and is
        // cancelled with the scope.
        scope.launch { scrollToLessonCoroutine(onItemClicked, pagerState, page) }
    }
}
