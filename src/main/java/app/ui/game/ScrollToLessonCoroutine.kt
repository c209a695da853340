/*
 * Runs onStart, then jumps without animation to the page for a 1-based lesson.
 */
package app.ui.game

import androidx.compose.foundation.pager.PagerState
import kotlin.math.max

internal suspend fun scrollToLessonCoroutine(
    onStart: () -> Unit,
    pagerState: PagerState,
    lesson: Int,
) {
        onStart()
        // Lesson 3 gives page 2; lesson 0 or below gives page 0.
        val maxOf = max(0, lesson.minus(1))
        pagerState.scrollToPage(maxOf)
    }
