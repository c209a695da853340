package ui.translate

import haki.tracker.AdsSdk
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.translate.state.SpeakerType
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun TranslateScreen() {
    val viewModel: TranslateViewModel = viewModel()
    // The screen recomposes on each new uiState emission.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Each card has weight 1, so the three split the row width equally.
    Row(
        modifier = Modifier.padding(top = 10.dp)
    ) {
        // Each card logs its navigation event before changing the effect. A card is marked
        // selected only while uiState.effect equals its speaker type, so at most one card shows as
        // selected.
        ClickableCard(
            onClick = {
                AdsSdk.logNavigation("scTranslate_CLICK_Human")
                viewModel.selectEffect(SpeakerType.Human)
            },
            modifier = Modifier.weight(1f).clip(CircleShape),
            text = context.getString(R.string.human),
            icon = ComposableCache.volumeUpIcon,
            selected = uiState.effect == SpeakerType.Human
        )
        ClickableCard(
            onClick = {
                AdsSdk.logNavigation("scTranslate_CLICK_Dog")
                viewModel.selectEffect(SpeakerType.Dog)
            },
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.dog),
            icon = ComposableCache.dogImage,
            selected = uiState.effect == SpeakerType.Dog
        )
        ClickableCard(
            onClick = {
                AdsSdk.logNavigation("scTranslate_CLICK_Cat")
                viewModel.selectEffect(SpeakerType.Cat)
            },
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.cat),
            icon = ComposableCache.catImage,
            selected = uiState.effect == SpeakerType.Cat
        )
    }
}
