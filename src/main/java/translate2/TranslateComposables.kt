/*
 * Holds composable lambdas used by the translate screen: the localized title, and the body that
 * stacks the source and result sections above a large native ad.
 */
package translate2

import haki.tracker.AdsSdk
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import dev.norletor.haki.ads.inline.NativeTemplate
import norletor.lannenix.petjokes.humantodog.R
import ads.AdsInline as NativeAdView
import ui.translate.TranslateResultSection
import ui.translate.TranslateSourceSection

val titleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.translate))
}

/**
 * Scaffold padding is applied first and the 16dp horizontal inset second, so content clears both
 * the top bar and the screen edges.
 */
val nativeAdLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(modifier = Modifier.padding(paddingValues).padding(horizontal = 16.dp)) {
        TranslateSourceSection()
        TranslateResultSection()

        // The native placement is fetched and the template is restyled on every composition of
        // this lambda.
        val placement = AdsSdk.getPlacement("scTranslate_Native").native()
        val template = NativeTemplate.BIG1
        template.setButtonRadius(20)
        template.setLayoutRadius(16)
        // Theme colors go through toArgb because these setters take packed ARGB integers.
        template.setLayoutBackgroundColor(AppColors.colorSelection.toArgb())
        template.setButtonColor(AppColors.colorPrimary.toArgb())
        template.setButtonTextColor(Color.White.toArgb())
        template.setAdAttributionColor(AppColors.colorOnSurface.toArgb())
        template.setLayoutBorderColor(AppColors.colorPrimary.toArgb())
        // Renders the placement with the template styled above, so every setter has to run before
        // this call.
        NativeAdView(placement, template)
    }
}
