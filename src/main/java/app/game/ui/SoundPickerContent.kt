/*
 * Builds the sound-picker screen body by passing the current game state and the scaffold padding
 * to showState, with a lambda that lays out the screen's content. That content is an inline banner
 * ad above a tab row and the paged tab content. One pager state, created inside that lambda, is
 * shared by TabRow and TapContent, so the selected tab and the visible page follow each other.
 * Navigation actions go only to the page content.
 */
package app.game.ui

import haki.tracker.AdsSdk
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.game.TabRow
import app.ui.game.TapContent
import ads.AdsInline as BannerAd
import com.example.lannenix.ui.screen.game.GameViewModel
import dev.norletor.haki.ads.inline.BannerCollapsible
import app.navigation3.NavigationActions
import app.slider.showState

@Composable
fun SoundPickerContent(
    paddingValues: PaddingValues,
    uiState: State<GameViewModel.GameState>,
    navigation: NavigationActions
) {
    showState(
        modifier = Modifier.padding(paddingValues),
        state = uiState.value,
    ) {
        // One page per tab; TabRow and TapContent share this state, so the tab count and page
        // count must stay equal.
        val pagerState = rememberPagerState(initialPage = 0, pageCount = ThreeProvider)
        Column(
            Modifier
                .fillMaxSize()
        ) {
            // The outer column fills the screen and this inner column takes weight 1f, so the
            // banner, tabs and pages share the full height.
            Column(
                Modifier.weight(1f)
            ) {
                // The banner is looked up by its placement key and set to collapse from the top.
                BannerAd(
                    AdsSdk.getPlacement("scGame_INLINE_Top")
                        .banner(collapsible = BannerCollapsible.Position.TOP)
                )
                TabRow(pagerState)
                TapContent(pagerState, navigation)
            }
        }
    }
}
