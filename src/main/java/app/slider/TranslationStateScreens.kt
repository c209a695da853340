package app.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import config.Options
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun drawBackdrop(modifier: Modifier = Modifier) {

    // Full-size surface with empty content.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppColors.colorTransparent,
        content = SingleLambdaHolder.lambdaSingle
    )

    // A Loading animation is used to indicate the current state of the app.
    Box(modifier = modifier
        .then(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5F)).wrapContentSize(Alignment.Center)),
        contentAlignment = Alignment.TopStart){
        // The animation lives inside the second Box, so it draws above the backdrop surface.
        showLoadingAnimation(Modifier)
    }
}

@Composable
fun showState(modifier: Modifier = Modifier, state: Options, content: @Composable () -> Unit) {

    // Draws the content, then the loading overlay or the error message on top of it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // content() comes first, so the backdrop or error drawn later in this Box stacks above it.
        content()

        if(state.isLoading) {
            drawBackdrop()
        }

        else {
            // When not loading and with no exception, only the content is shown.
            if(state.exception != null) {
                // The caller's modifier is passed on, so the error box uses the same sizing.
                showError(modifier = modifier, state = state)
            }
        }
    }
}

@Composable
fun showError(modifier: Modifier = Modifier, state: Options) {

    // Text is used to indicate the state of the app to the user.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The message comes from the R.string.error resource, so Android picks its localized text.
        Text(stringResource(R.string.error))
    }
}

@Composable
fun showLoadingAnimation(modifier: Modifier) {

    Box(modifier = modifier.size(150.dp).clip(CircleShape).background(Color.White),
        contentAlignment = Alignment.TopStart) {

        val query = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dog_animation_loading))
        // Int.MAX_VALUE iterations keep the animation looping.
        val prog = animateLottieCompositionAsState(query.value, iterations = Int.MAX_VALUE)

        // Draws using the latest values of query and prog read just above.
        LottieAnimation(query.value, { prog.value })
    }
}
