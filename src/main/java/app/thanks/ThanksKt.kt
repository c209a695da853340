/*
 * Shows the thanks screen and then closes its host activity. It configures a Coil image loader
 * builder with a GIF decoder chosen by API level. It logs one view event, waits 1.5 seconds and
 * finishes the Activity. Meanwhile a transparent Scaffold over a background image passes its
 * padding to ThanksBannerContent.
 */
package app.thanks

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.navigation3.NavigationActions
import app.slider.ScreenContainer as BackgroundImageScreen
import app.theme.AppColors
import tracking.AdTracking
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import config.Options
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.delay
import androidx.compose.ui.res.painterResource

@Composable
fun showThanksScreen(navController: NavigationActions) {

    val adHandler = Options(0)

    val context = LocalContext.current

    val sdk = ImageLoader.Builder(context)

    // Animated GIF decoding: ImageDecoder on API 28+, the legacy GIF decoder below
    val sdk_builder = ComponentRegistry.Builder()
    // ImageDecoderDecoder is added on API 28 and above, and GifDecoder on older devices.
    if (Build.VERSION.SDK_INT >= 28) {
        sdk_builder.add(ImageDecoderDecoder.Factory())
    } else {
        sdk_builder.add(GifDecoder.Factory())
    }

    sdk.components(sdk_builder.build())
    sdk.build()
    // The key is a constant, so the effect starts once when the screen enters composition and is
    // cancelled if the screen leaves before the delay ends.
    LaunchedEffect(true) {
        AdTracking.logEvent("scThanks_VIEW")
        // After 1500 ms, LocalContext is cast to Activity and finished, so the cast throws if this
        // screen is hosted in a context that is not an Activity.
        delay(1500)
        (context as Activity).finish()
    }
    BackgroundImageScreen(background = painterResource(R.drawable.background_home)) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = AppColors.colorTransparent,
            contentColor = AppColors.colorShadow
        ) {
            ThanksBannerContent(it, adHandler)
        }
    }
}
