/*
 * Lays out the onboarding screen as a column: a weighted pager area with a bottom overlay,
 * followed by an inline native ad. The overlay uses pagerState.currentPage to pick the matching
 * entry in pages. It shows that entry's label, its content text, a row of indicator dots and the
 * action button, whose trailing arrow also follows the current page. OnboardingPageContent draws
 * each pager page. Each entry's index must equal its position, or the indicator highlights the
 * wrong dot.
 */
package app.onboarding

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import dev.norletor.haki.ads.inline.NativeTemplate
import ads.AdsInline
import haki.tracker.AdsSdk

@OptIn(ExperimentalFoundationApi::class)
class OnboardingScreen(
    val pagerState: PagerState,
    val configuration: Configuration,
    val pages: List<OnBoardingContent>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // This is looked up again whenever currentPage changes, so the text and button swap as the
        // pager moves to another page. An index past the end of pages throws.
        val onboardingPage = pages.get(pagerState.currentPage)
        Column(modifier = Modifier) {
            // Weight 1f gives this area all the height the ad below does not take. paddingValues
            // insets only this area, not the ad.
            Box(modifier = Modifier
                .weight(1f)
                .padding(paddingValues)) {
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()
                ) {
                    OnboardingPageContent(configuration)(it)
                }
                // Declared after the pager inside the Box, so it is drawn over the pager and
                // anchored to the bottom centre.
                Column(modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = onboardingPage.label,
                        color = AppColors.colorAccent,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = onboardingPage.content,
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = AppColors.colorAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        pages.forEach {
                            // Each dot animates its width scale toward 2.5 when it is the current
                            // page and toward 1 otherwise. The current dot grows to 12 × 2.5 =
                            // 30dp wide while the rest stay 12dp circles, and the clip turns the
                            // wide one into a pill.
                            val animatedFloat = animateFloatAsState(targetValue = if (pagerState.currentPage == it.index) 2.5f else 1f, label = "FloatAnimation")
                            Box(modifier = Modifier
                                .padding(6.dp)
                                .height(12.dp)
                                .width((12 * animatedFloat.value).dp)
                                .clip(CircleShape)
                                .background(if (pagerState.currentPage == it.index) AppColors.colorSecondary else AppColors.colorDivider))
                        }
                    }

                    // onClick comes straight from the current page entry, so the action follows
                    // whichever page is showing.
                    BoxedLabeledButton(
                        onClick = onboardingPage.onClick,
                        text = actionButtonLabel(onboardingPage.actionButton),
                        trailingIcon = { OnboardingNextArrow(pages, pagerState)() }
                    )
                }
            }

            val nativeAd = AdsSdk.getPlacement("scOnboarding_INLINE_Bottom").native()
            // The template gets fixed corner radii and theme colours converted to ARGB ints by
            // toArgb before being handed to AdsInline.
            AdsInline(nativeAd, NativeTemplate.BIG1.apply {
                buttonRadius = 20
                layoutRadius = 16
                layoutBackgroundColor = AppColors.colorSelection.toArgb()
                buttonColor = AppColors.colorPrimaryVariant.toArgb()
                buttonTextColor = Color.White.toArgb()
                adAttributionColor = AppColors.colorPrimary.toArgb()
                layoutBorderColor = AppColors.colorPrimaryVariant.toArgb()
            })
        }
    }
}
