/*
 * Draws a right-pointing arrow icon for the onboarding action button, but only while the page the
 * pager currently shows has the NEXT action; on any other page it composes nothing.
 */
package app.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import norletor.lannenix.petjokes.humantodog.R

@OptIn(ExperimentalFoundationApi::class)
class OnboardingNextArrow(
    val pages: List<OnBoardingContent>,
    val pagerState: PagerState
) {

    /**
     * Reads pagerState.currentPage, so the arrow appears or disappears as the user swipes. pages
     * must hold an entry for every pager index, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke() {
        // The arrow is shown only for pages whose action is Next
        if (pages[pagerState.currentPage].actionButton == ActionButton.NEXT) {
            Image(painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(24.dp),
                contentScale = ContentScale.Crop)
        }
    }
}
