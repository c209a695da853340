/*
 * Lays out the translate result body: an inline native ad, the sound result card and a row of two
 * action buttons. The card is drawn from soundModel, while both buttons act on state.value.sound,
 * which is a separate parameter. Each onClick is a callable object that shows an interstitial.
 * Once that interstitial's lifecycle completes, the handler either clears the played state and
 * pops back (retranslate) or opens the play-sound screen (sound now). Context, scope, view model,
 * navigation object and state are only passed through to those callables.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import haki.tracker.AdsSdk
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import ui.button.ThemeDefaults as ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.lannenix.data.model.sound.SoundModel
import app.slider.AppButton
import dev.norletor.haki.ads.inline.NativeTemplate
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.CoroutineScope
import ads.AdsInline as InlineNativeAd
import app.navigation3.NavigationActions
import app.theme.AppColors
import app.theme.FontFamilies
import translate.ResultComposablesB
import util.widthInDp

@Composable
fun TranslateResultBody(
    paddingValues: PaddingValues,
    soundModel: SoundModel,
    windowSizeState: MutableState<IntSize>,
    context: Context,
    scope: CoroutineScope,
    viewModel: TranslateResultViewModel,
    analytics: NavigationActions,
    state: State<TranslateResultViewModel.SoundPlayerState>
) {

    // The caller's paddingValues is applied first, then a further 16 dp on every side.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // Inline native ad above the translated sound
        Column(modifier = Modifier.padding(bottom = 8.dp)) {
            InlineNativeAd(
                AdsSdk.getPlacement("scResult_INLINE_TOP").native(),
                // Wider screens get the medium template
                (if (windowSizeState.value.widthInDp() >= 650) {
                    NativeTemplate.MD1
                }else{
                    NativeTemplate.SM1
                }).also{
                    it.setButtonRadius(20)
                    it.setLayoutRadius(16)
                    it.setLayoutBackgroundColor(AppColors.colorSelection.toArgb())
                    it.setButtonColor(AppColors.colorPrimaryVariant.toArgb())
                    it.setButtonTextColor(Color.White.toArgb())
                    it.setAdAttributionColor(AppColors.colorPrimary.toArgb())
                    it.setLayoutBorderColor(AppColors.colorPrimaryVariant.toArgb())
                }
            )
        }
        // Renders soundModel as passed in; the card does not read the player state.
        SoundResultCard(sound = soundModel)

        // Bottom section with CTA
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons carry weight(1f), so they split the row's width evenly. A new handler
            // object is built on each recomposition, but it reads the sound from state only after
            // the ad completes.
            AppButton(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                textStyle = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamilies.primary
                ),
                text = stringResource(R.string.retranslate),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = AppColors.colorPrimary,
                    contentColor = AppColors.colorButtonContent
                ),
                shape = MaterialTheme.shapes.small,
                onClick = ShowRetranslateInterstitial(
                    context = context,
                    scope = scope,
                    viewModel = viewModel,
                    analytics = analytics,
                    state = state
                ),
                leadingIcon = ResultComposablesB.ctaContent
            )
            // Uses the secondary color instead of the primary. Its handler navigates only after
            // the interstitial's lifecycle completes, reading the sound from state at that moment.
            AppButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.sound_now),
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                textStyle = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamilies.primary
                ),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = AppColors.colorSecondary,
                    contentColor = AppColors.colorButtonContent
                ),
                shape = MaterialTheme.shapes.small,
                onClick = ShowSoundNowInterstitial(
                    context = context,
                    analytics = analytics,
                    state = state
                ),
                leadingIcon = ResultComposablesB.footerContent
            )
        }
    }
}
