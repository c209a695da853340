/*
 * Holds composable lambdas that a screen passes as slots, each of which just calls a nested object
 * whose invoke draws one element. The title slot shows the result string; the other two slots draw
 * the Refresh and VolumeUp icons. Two further objects draw the same icons but are not exposed as
 * slots.
 */
package translate

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import norletor.lannenix.petjokes.humantodog.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

/**
 * Composable slots for the result screen: an upper-cased title and 24 dp accent icons.
 */
object ResultComposablesA {

    val titleContent : @Composable () -> Unit = {
        ResultTitleComposable()
    }

    /**
     * This slot renders the Refresh icon.
     */
    val bannerContent : @Composable () -> Unit = {
        ResultBannerComposable()
    }

    /**
     * This slot renders the VolumeUp icon.
     */
    val captionContent : @Composable () -> Unit = {
        ResultCaptionComposable()
    }
    object ResultTitleComposable {
        @Composable
        operator fun invoke() {
            // Kotlin's uppercase() ignores the device locale, so the title converts the same way
            // on every device.
            Text(stringResource(R.string.result).uppercase())
        }
    }

    object ResultBannerComposable {
        @Composable
        operator fun invoke() {
            // A null content description leaves the icon unlabelled for accessibility services.
            Icon(
                Icons.Rounded.Refresh,
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,
                )
        }
    }

    object ResultCaptionComposable {
        @Composable
        operator fun invoke() {
            Icon(
                Icons.Rounded.VolumeUp,
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }

    // Not referenced by any slot above
    object ResultDividerComposable {
        @Composable
        operator fun invoke() {
            // Draws exactly what ResultBannerComposable draws.
            Icon(
                Icons.Rounded.Refresh,
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }


    // Not referenced by any slot above
    object ResultSpacerComposable {
        @Composable
        operator fun invoke() {
            // Draws exactly what ResultCaptionComposable draws.
            Icon(
                Icons.Rounded.VolumeUp,
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }
}
