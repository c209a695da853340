/*
 * Click handler that moves the pager back one page by launching scrollToPage in the given scope.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnPreviousPageClick(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // For example, page 2 jumps to page 1, unanimated.
        scope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) }
    }
}
