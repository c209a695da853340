/*
 * Click handler that advances the pager one page, or calls onLastPage when the pager already shows
 * index 2.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnNextPageClick(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onLastPage: () -> Unit,
) : () -> Unit {
    // Moves to the next page, or finishes the tutorial on page 2
    override fun invoke() {
        if (pagerState.currentPage != 2) {
            // scrollToPage suspends, hence the launch; from page 1 it jumps straight to 2, with no
            // animation.
            scope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) }
        } else {
            onLastPage()
        }
    }
}
