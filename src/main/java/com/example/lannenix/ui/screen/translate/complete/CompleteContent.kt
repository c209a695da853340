/*
 * Builds the translation-complete body from the current CompleteState: a tappable card for the
 * recorded sound, a full-width share button and an inline native ad. RecordButtonAction and
 * ShareClickAction serve directly as click handlers because both implement () -> Unit. The card
 * action reads the same viewState. Every read goes through viewState.value, so a new state
 * recomposes the card text. The ad template is styled in place, and only then handed to the ad
 * composable.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import haki.tracker.AdsSdk
import ui.button.ThemeDefaults as AppButtonDefaults
import app.slider.AppButton
import dev.norletor.haki.ads.inline.NativeTemplate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import ads.AdsInline as NativeAdContent
import util.formatDate
import util.formatTime
import app.navigation3.NavigationActions
import app.theme.AppColors

// Translation complete screen with native ad.
@Composable
fun CompleteContent(
    context: Context,
    viewState: State<CompleteViewModel.CompleteState>,
    navigator: NavigationActions
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here. The 8dp vertical padding sits outside the rounded clip. The
        // clip comes before the background, so the surface color gets rounded corners. Clickable
        // precedes the inner 10dp padding, so the whole padded card is tappable, not just its
        // content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.colorSurface)
                .clickable(onClick = RecordButtonAction(context, viewState, navigator))
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(norletor.lannenix.petjokes.humantodog.R.drawable.default_dog),
                contentDescription = "",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            // Weight 1f gives this column all the width left after the 70dp image, so long text is
            // bounded by the card instead of widening it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
            ) {
                // A null title renders as an empty line.
                Text(
                    text = viewState.value.sound.title ?: "",
                    fontWeight = FontWeight.Bold
                )
                // Duration and start time are joined by a bullet on one line, which is cut with an
                // ellipsis when wider than the column.
                Text(
                    text = formatTime(viewState.value.sound.durationMillis) + " \u2022 " +
                        formatDate(viewState.value.sound.startMillis),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = AppColors.colorTextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Share button
        val shareButtonText = context.getString(norletor.lannenix.petjokes.humantodog.R.string.share)
        // A new instance is created on each composition.
        val shareAction = ShareClickAction(context)
        AppButton(
            onClick = shareAction,
            modifier = Modifier.fillMaxWidth(),
            text = shareButtonText,
            colors = AppButtonDefaults.colors().copy(AppColors.colorButton, AppColors.colorOnButton),
            contentPadding = PaddingValues(vertical = 16.dp)
        )

        // Initialize inline native ad placement
        val inlineAdPlacement = AdsSdk.getPlacement("scCompleteTranslate_INLINE").native()

        // Native ad template styling
        val template = NativeTemplate.BIG1
        // These setters run on every composition and must finish before NativeAdContent reads the
        // template below. Compose colors are converted to ARGB ints for it.
        template.setButtonRadius(20)
        template.setLayoutRadius(16)
        template.setLayoutBackgroundColor(AppColors.colorSelection.toArgb())
        template.setButtonColor(AppColors.colorAccent.toArgb())
        template.setButtonTextColor(Color.White.toArgb())
        template.setAdAttributionColor(AppColors.colorPrimary.toArgb())
        template.setLayoutBorderColor(AppColors.colorAccent.toArgb())
        NativeAdContent(inlineAdPlacement, template)
    }
}
