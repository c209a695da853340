/*
 * Renders the translation history screen from the view model's uiState. It shows a native ad
 * banner, then either an empty-state panel or up to five record rows. Delete taps go straight to
 * the view model through DeleteItemClick. Row taps build an InterstitialThenPlay, which shows an
 * interstitial and hands navigation to PlayItemSound. Each row's index picks the image both for
 * the row and for the play screen.
 */
package app.translate.history

import ads.AdsInline as NativeAdContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel
import app.playrecord.PlaybackRecord as HistoryRecord
import app.slider.showState as StateLayout
import app.translate.HistoryItem
import dev.norletor.haki.ads.inline.NativeTemplate
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import kotlin.math.min
import app.navigation3.NavigationActions
import app.theme.AppColors
import app.theme.FontFamilies as AppFonts

/**
 * Builds a new placement and styles the BIG1 template with app colors and corner radii, then
 * passes both to the inline ad composable.
 */
@Composable
fun NativeAdBanner() {
    val nativeAd = AdsSdk.createPlacement("scHistory_INLINE_Bottom", false).native()
    val template = NativeTemplate.BIG1
    template.buttonRadius = 20
    template.layoutRadius = 16
    template.layoutBackgroundColor = AppColors.surface.toArgb()
    template.buttonColor = AppColors.primary.toArgb()
    template.buttonTextColor = Color.White.toArgb()
    template.adAttributionColor = AppColors.accent.toArgb()
    template.layoutBorderColor = AppColors.primary.toArgb()
    NativeAdContent(nativeAd, template)
}

/**
 * Declared on ColumnScope, so it can only be called inside a Column.
 */
@Composable
fun ColumnScope.TranslateHistory(
    modifier: Modifier = Modifier,
    navController: NavigationActions,
) {
    val context = LocalContext.current

    val viewModel = hiltViewModel<MyTranslateViewModel>()
    // collectAsState recomposes the screen each time uiState emits, and every later read goes
    // through state.value.
    val state = viewModel.uiState.collectAsState()
    // Keyed on a constant, so getSound runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        viewModel.getSound()
    }

    // remember keeps one lambda across recompositions, so every DeleteItemClick wraps the same
    // callback.
    val onDeleteItem: (HistoryRecord) -> Unit = remember {
        { item -> viewModel.deleteTranslate(item) }
    }

    // Row images cycle by index modulo the list size. With four drawables, rows 0 to 3 get dog_2,
    // dog_6, dog_9 and dog_11, and row 4 wraps back to dog_2.
    val soundResources = listOf(
        R.drawable.dog_2,
        R.drawable.dog_6,
        R.drawable.dog_9,
        R.drawable.dog_11
    )

    StateLayout(
        modifier = modifier.fillMaxSize(),
        state = state.value,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // When the list is empty, the banner sits above EmptyHistory; otherwise it scrolls
                // along with the rows.
                if (state.value.translates.isEmpty()) {
                    NativeAdBanner()
                    EmptyHistory()
                } else {
                    // weight(1f) comes before verticalScroll, so the list takes the remaining
                    // height and scrolls inside it.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.listBackground)
                            .padding(8.dp)
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Column(modifier = Modifier.padding(bottom = 8.dp)) {
                            NativeAdBanner()
                        }
                        // only the first five records are shown
                        state.value.translates
                            .take(min(5, state.value.translates.size))
                            .forEachIndexed { index, item ->
                                HistoryItem(
                                    item = item,
                                    imagePainter = painterResource(
                                        id = soundResources[index % soundResources.size]
                                    ),
                                    onDeleted = DeleteItemClick(onDeleteItem, item),
                                    onClicked = InterstitialThenPlay(
                                        index,
                                        context,
                                        item,
                                        navController,
                                        soundResources
                                    )
                                )
                            }
                    }
                }
            }
        }
    )
}

/**
 * The ColumnScope receiver provides weight(1f), letting the panel fill the parent's remaining
 * height with centered content.
 */
@Composable
fun ColumnScope.EmptyHistory() {
    // The padding calls add up: 8 dp on every side, plus 20 dp more at the bottom, for 28 dp
    // there.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.emptyBackground)
            .padding(8.dp)
            .padding(bottom = 20.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes after size, so the icon is cropped into a 50 by 30 dp area.
        Image(
            painter = painterResource(R.drawable.ic_no_data_translate),
            contentDescription = "",
            modifier = Modifier
                .size(50.dp, 50.dp)
                .padding(bottom = 20.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(R.string.no_data_translate),
            color = Color(0xFF1D2531),
            fontSize = 16.sp,
            fontFamily = AppFonts.primary
        )
    }
}
