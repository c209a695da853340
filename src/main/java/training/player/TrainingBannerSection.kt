/*
 * Lays out the training home screen above a bottom inline banner ad, inside the scaffold padding.
 */
package training.player

import ads.AdsInline
import haki.tracker.AdsSdk
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation3.NavigationActions
import app.ui.game.TrainingHomeScreen

@Composable
fun TrainingBannerSection(paddingValues: PaddingValues, controller: NavigationActions) {
    Column(
        Modifier
            .padding(paddingValues)
            .fillMaxHeight()
    ) {
        // The column fills the height and this box has weight 1, so it takes whatever height the
        // banner leaves, which keeps the banner at the bottom.
        Box(
            Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        ) {
            TrainingHomeScreen(controller)
        }
        AdsInline(AdsSdk.getPlacement("scTraining_INLINE_Bottom").banner())
    }
}
