/*
 * Exposes four composable slot lambdas, each delegating to a nested object's invoke. The title
 * slot is the one the translation result top bar uses. The inline slot looks up an ad placement
 * and hands its banner to AdsInline. The remaining two draw accent icons with no click handling.
 */
package translate

import ads.AdsInline
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

/** Composable slots for the result screen: title, inline banner ad and two accent icons. */
object ResultComposablesB {

    val titleContent : @Composable () -> Unit =  {
        ResultTitleContent()
    }

    val inlineBannerContent : @Composable () -> Unit =  {
        InlineBannerContent()
    }

    val ctaContent : @Composable () -> Unit =  {
        ResultCtaContent()
    }

    val footerContent : @Composable () -> Unit =  {
        ResultFooterContent()
    }

    object ResultTitleContent {
        @Composable
        operator fun invoke() {
            // Kotlin's uppercase() ignores the device locale, so the same title appears on every
            // device.
            Text(stringResource(R.string.result).uppercase())
        }
    }

    object InlineBannerContent {
        @Composable
        operator fun invoke() {
            // The placement is not remembered, so the lookup runs again each time this composable
            // recomposes.
            val bannerPlacement = AdsSdk.getPlacement("scResult_INLINE_Bottom")
            AdsInline(bannerPlacement.banner())
        }
    }

    object ResultCtaContent {
        @Composable
        operator fun invoke() {
            // Only an icon is drawn, with no click action and a null content description.
            Icon(
                Icons.Rounded.Refresh,
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,
                )
        }
    }

    object ResultFooterContent {
        @Composable
        operator fun invoke() {
            // Draws the VolumeUp icon, unlabelled for accessibility services.
            Icon(
                Icons.Rounded.VolumeUp,
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }
}
