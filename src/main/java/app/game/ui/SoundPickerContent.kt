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
import banner.BannerAd
import com.example.lannenix.ui.screen.sound.soundpicker.SoundPickerViewModel
import dev.norletor.haki.ads.inline.BannerCollapsible
import app.navigation3.NavigationActions
import state.showState

@Composable
fun SoundPickerContent(
    paddingValues: PaddingValues,
    uiState: State<SoundPickerViewModel.SoundPickerState>,
    navigation: NavigationActions
) {
    showState(
        modifier = Modifier.padding(paddingValues),
        translationState = uiState.value,
    ) {
        // Two pages; TabRow and TapContent share this state, so the tab count and page count must
        // stay equal.
        val pagerState = rememberPagerState(initialPage = 0) { 2 }
        Column(
            Modifier
                .fillMaxSize()
        ) {
            // Weight 1 makes this column take all the height left in the outer column.
            Column(
                Modifier.weight(1f)
            ) {
                // The collapsible banner sits above the tabs and scrolls nothing else.
                BannerAd(
                    AdsSdk.placement("scGame_INLINE_Top")
                        .banner(position = BannerCollapsible.Position.TOP)
                )
                TabRow(pagerState)
                TapContent(pagerState, navigation)
            }
        }
    }
}
