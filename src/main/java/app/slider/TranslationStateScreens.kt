package app.slider

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import config.Options
import h2.w_2
import i1.q0_2
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun drawBackdrop(modifier: Modifier = Modifier) {

    // Full-size surface with empty content.
    q0_2.a(
        f_2.e(Modifier),
        null,
        AppColors.colorTransparent,
        0L,
        null,
        0.0F,
        SingleLambdaHolder.lambdaSingle,
        currentComposer,
        1573254,
        58
    )

    // A Loading animation is used to indicate the current state of the app.
    Box(modifier = modifier
        .then(f_2.t(c_2.c(f_2.e(Modifier), w_2.b(w_2.b, 0.5F)), Alignment.Center, 2)),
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

        if(state.isEnabled) {
            drawBackdrop()
        }

        else {
            // With isEnabled false and no listener, only the content is shown.
            if(state.listener != null) {
                // The caller's modifier is passed on, so the error box uses the same sizing.
                showError(modifier = modifier, state = state)
            }
        }
    }
}

@Composable
fun showError(modifier: Modifier = Modifier, state: Options) {

    // Text is used to indicate the state of the app to the user.
    Box(modifier = f_2.e(modifier), contentAlignment = Alignment.TopStart) {
        // The message comes from the R.string.error resource, so Android picks its localized text.
        Text(af.e_2.b0(R.string.error, currentComposer))
    }
}

@Composable
fun showLoadingAnimation(modifier: Modifier) {

    Box(modifier = c_2.c(c0.c_2.g(f_2.n(modifier, 150), e1.f_2.a), w_2.d),
        contentAlignment = Alignment.TopStart) {

        val query = af.e_2.V(d8.m_2.e_2(R.raw.dog_animation_loading), currentComposer)
        // Int.MAX_VALUE iterations keep the animation looping.
        val prog = d8.b_2.c(query.value, false, false, null, 0.0F, Int.MAX_VALUE, currentComposer, 222)

        // Draws using the latest values of query and prog read just above.
        d8.h_2.a(
            query.value,
            prog.value,
            null,
            false,
            false,
            false,
            null,
            false,
            null,
            null,
            null,
            false,
            currentComposer,
            8,
            0,
            4092
        )
    }
}
