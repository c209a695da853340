/*
 * Lays out the home screen body as one column with three parts: a native ad at the top, five
 * feature buttons, and a banner ad at the bottom. The top ad picks a larger or smaller template
 * from the current window height. Each button gets its own action object, built from the same
 * context and navigator, plus the text, color and loading content it shows. Because the code reads
 * windowSizeState.value during composition, a change in window size recomposes this content and
 * may switch the ad template.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ads.AdsInline
import app.navigation3.NavigationActions
import app.theme.AppColors
import dev.norletor.haki.ads.inline.NativeTemplate
import norletor.lannenix.petjokes.humantodog.R
import logging.Logger
import ui.button.ThemeDefaults
import util.toDp

@Composable
fun HomeScreenContent(
    windowSizeState: State<IntSize>,
    context: Context,
    navigator: NavigationActions
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // The top placement is looked up once per composition by its name and reused by both
            // template branches below, so only the template differs between them.
            val placement = haki.tracker.AdsSdk.getPlacement("scHome_INLINE_Top")
            Logger.d("ScaffoldSize: ${toDp(windowSizeState.value.height)}")
            // Đủ chỗ (>= 650dp) thì dùng template native lớn
            if (toDp(windowSizeState.value.height) >= 650.dp) {
                // The template object is changed in place through also before it is passed on. The
                // MD1 branch sets the same radius and color values, so the two branches look alike
                // and differ only in size.
                AdsInline(
                    placement.native(),
                    NativeTemplate.BIG1
                        .also {
                            it.buttonRadius = 20
                            it.layoutRadius = 16
                            it.layoutBackgroundColor = AppColors.colorSelection.toArgb()
                            it.buttonColor = AppColors.colorPrimaryVariant.toArgb()
                            it.buttonTextColor = Color.White.toArgb()
                            it.adAttributionColor = AppColors.colorPrimary.toArgb()
                            it.layoutBorderColor = AppColors.colorPrimaryVariant.toArgb()
                        })
            } else {
                AdsInline(
                    placement.native(),
                    NativeTemplate.MD1
                        .also {
                            it.buttonRadius = 20
                            it.layoutRadius = 16
                            it.layoutBackgroundColor = AppColors.colorSelection.toArgb()
                            it.buttonColor = AppColors.colorPrimaryVariant.toArgb()
                            it.buttonTextColor = Color.White.toArgb()
                            it.adAttributionColor = AppColors.colorPrimary.toArgb()
                            it.layoutBorderColor = AppColors.colorPrimaryVariant.toArgb()
                        })
            }
        }

        // The weight makes this column take all the height left after the top ad box. Inside it,
        // the banner box has no weight and is measured first. The rest is split 1.25 : 1 : 1, so
        // the translator button gets about 38% of the remaining height and each row about 31%.
        Column(Modifier.weight(1f)) {

            // This is the only button that spans the full width. Its loading content is built
            // inline by wrapping TranslatorRowContent in a Column, while the other buttons use the
            // prepared icons from HomeComposables.
            FakeCallButton(

                onClick = LanneNixAdAction(context, navigator),
                text = context.getString(R.string.dog_translator_),
                colors = ThemeDefaults.defaultTextStyle(Color(0xFFFFB729)),
                onLoading = { Column { TranslatorRowContent() } },
                modifier = Modifier
                    .weight(1.25f),

                )
            // Both buttons in this row have weight 1f, so they split the row's width evenly. The
            // row below follows the same pattern.
            Row(
                Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically

            ) {
                FakeCallButton(

                    onClick = DogSoundAdAction(context, navigator),
                    text = context.getString(R.string.dog_sounds),
                    colors = ThemeDefaults.defaultTextStyle(Color(0xFFF6928C)),
                    onLoading = HomeComposables.soundsIcon,
                    modifier = Modifier
                        .weight(1f)

                )
                FakeCallButton(

                    onClick = GameAdAction(context, navigator),
                    text = context.getString(R.string.games),
                    colors = ThemeDefaults.defaultTextStyle(Color(0xFF5BA6EB)),
                    onLoading = HomeComposables.gamesIcon,
                    modifier = Modifier
                        .weight(1f)

                )
            }
            Row(
                Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically

            ) {
                FakeCallButton(

                    onClick = TrainingAdAction(context, navigator),
                    text = context.getString(R.string.training),
                    colors = ThemeDefaults.defaultTextStyle(Color(0xFF61D295)),
                    onLoading = HomeComposables.trainingIcon,
                    modifier = Modifier
                        .weight(1f)

                )
                FakeCallButton(

                    onClick = FakeCallAdAction(context, navigator),
                    text = context.getString(R.string.fake_call_1),
                    colors = ThemeDefaults.defaultTextStyle(Color(0xFFE7986C)),
                    onLoading = HomeComposables.fakeCallIcon,
                    modifier = Modifier
                        .weight(1f)

                )
            }

            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .padding(top = 4.dp),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                // The bottom placement is created here with createPlacement, not fetched with
                // getPlacement as the top one is. It is shown as a banner, not as a native
                // template.
                val bannerPlacement = haki.tracker.AdsSdk.createPlacement("scHome_INLINE_Bottom", false)
                AdsInline(bannerPlacement.banner())
            }
        }
    }
}
