/*
 * Renders the full-screen artwork for one onboarding page, chosen by its index. Page 0 builds a
 * welcome title over an illustration, and pages 1 to 3 each show a cropped full-screen image. Page
 * 1 also lays a vertical gradient over its image, and the screen configuration is held only to
 * place that gradient by screen height. Every branch draws its own background and fills the whole
 * page.
 */
package app.onboarding

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import norletor.lannenix.petjokes.humantodog.R

class OnboardingPageContent(
    val configuration: Configuration
) {

    @Composable
    operator fun invoke(page: Int) {
        // Indices outside 0 to 3 match no branch, so nothing is composed for them.
        when (page) {
            0 -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppColors.colorError)) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The three weighted spacers share the height left after the title and
                        // image in the ratio 0.1 : 0.3 : 1.0. With a total weight of 1.4, about 7%
                        // goes above the title, 21% between title and image, and 71% below the
                        // image, which pushes the content toward the top.
                        Box(modifier = Modifier.weight(0.1f, true))
                        // Two styled spans: fixed greeting text in the hint colour, followed by
                        // the app name resource in the secondary colour.
                        Text(text = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = AppColors.colorHint)) {
                                append("Welcome to ")
                            }
                            withStyle(style = SpanStyle(color = AppColors.colorSecondary)) {
                                append(stringResource(R.string.app_name))
                            }
                        },
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 36.sp)
                        Box(modifier = Modifier.weight(0.3f, true))
                        Image(painter = painterResource(id = R.drawable.image_chat),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop)
                        Box(modifier = Modifier.weight(1.0f, true))
                    }
                }
            }

            1 -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppColors.colorError)) {
                    Image(painter = painterResource(id = R.drawable.onboarding_1),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop)

                    // The gradient runs straight up from y = screenHeightDp to 100 units above it.
                    // With screenHeightDp 800, it blends between the two colours from 800 to 700.
                    // Under the default clamp tiling, everything above 700 takes the second colour
                    // and everything below 800 takes the first.
                    val linearGradient = Brush.linearGradient(listOf(Color(0x36000000), Color(0x00FFFFFF)),
                        start = androidx.compose.ui.geometry.Offset(0f, configuration.screenHeightDp * 1F),
                        end = androidx.compose.ui.geometry.Offset(0f, configuration.screenHeightDp - 100F)
                    )

                    // Drawn after the image inside the same Box, so the gradient overlay sits on
                    // top of the picture.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(brush = linearGradient))
                }
            }

            2 -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppColors.colorError)) {
                    Image(painter = painterResource(id = R.drawable.onboarding_2),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop)
                }
            }

            3 -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppColors.colorError)) {
                    Image(painter = painterResource(id = R.drawable.onboarding_3),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop)
                }
            }
        }
    }
}
