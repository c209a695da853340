package translate

import adview.InlineBannerAd
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import app.slider.v_2
import n1.v0_2

/** Composable slots for the result screen: title, inline banner ad and two accent icons. */
object ResultComposablesB {

    val titleContent : @Composable () -> Unit =  {
        ResultTitleContent()
    }

    /**
     * This is the only slot across both objects that shows an ad.
     */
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
            // Same upper-cased title as ResultComposablesA.
            v_2.b(af.e_2.b0(R.string.result).uppercase())
        }
    }

    object InlineBannerContent {
        @Composable
        operator fun invoke() {
            // Looked up again on every recomposition, since nothing here remembers the placement.
            val bannerPlacement = AdsSdk.instance.getPlacement("scResult_INLINE_Bottom")
            InlineBannerAd(bannerPlacement.banner())
        }
    }

    object ResultCtaContent {
        @Composable
        operator fun invoke() {
            // Same call as ResultComposablesA.bannerContent.
            v0_2.b(
                l1.d_2.a(),
                null,
                Modifier.size(24.dp),
                AppColors.colorAccent,
                )
        }
    }

    object ResultFooterContent {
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
