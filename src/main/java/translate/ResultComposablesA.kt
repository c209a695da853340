package translate

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import norletor.lannenix.petjokes.humantodog.R
import app.slider.v_2
import n1.v0_2

/**
 * Composable slots for the result screen: an upper-cased title and 24 dp accent icons.
 */
object ResultComposablesA {

    /**
     * Each slot only forwards to the matching object below. To change what a slot shows, edit that
     * object's invoke.
     */
    val titleContent : @Composable () -> Unit = {
        ResultTitleComposable()
    }

    /**
     * This slot shows no ad. It makes the same call as ResultDividerComposable.
     */
    val bannerContent : @Composable () -> Unit = {
        ResultBannerComposable()
    }

    /**
     * Same call as ResultSpacerComposable.
     */
    val captionContent : @Composable () -> Unit = {
        ResultCaptionComposable()
    }
    object ResultTitleComposable {
        @Composable
        operator fun invoke() {
            // uppercase() uses the invariant locale, not the device locale, and the string
            // resource keeps its own casing.
            v_2.b(af.e_2.b0(R.string.result).uppercase())
        }
    }

    object ResultBannerComposable {
        @Composable
        operator fun invoke() {
            // Differs from the caption icon only in the first argument. Size and color are shared.
            v0_2.b(
                l1.d_2.a(),
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,
                )
        }
    }

    object ResultCaptionComposable {
        @Composable
        operator fun invoke() {
            v0_2.b(
                l1.c_2.a(),
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }

    // Not referenced by any slot above
    object ResultDividerComposable {
        @Composable
        operator fun invoke() {
            v0_2.b(
                l1.d_2.a(),
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }


    // Not referenced by any slot above
    object ResultSpacerComposable {
        @Composable
        operator fun invoke() {
            v0_2.b(
                l1.c_2.a(),
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,)
        }
    }
}
