package app.translate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import j3.y_2
import norletor.lannenix.petjokes.humantodog.R
import app.slider.v_2

@Composable
fun EmptyTranslateScreen() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by af.e_2.V(LottieCompositionSpec.RawRes(R.raw.dog_empty))
        // This spacer and the one after the animation have equal weight, so they split the free
        // space evenly. The animation is centred above the texts and the texts sit at the bottom.
        Spacer(Modifier.weight(1.0f, true))

        // This one value pads the animation on all sides and the second text vertically.
        val spacing = 8.dp
        LottieAnimation(
            composition = composition,
            modifier = a_2.b(f_2.g(f_2.n(Modifier.padding(spacing), 200.dp)), 1.0f),
            iterations = LottieConstants.IterateForever,
            contentScale = u2.f_2.a_2.a,
        )
        Spacer(Modifier.weight(1.0f, true))
        v_2.b(
            text = af.e_2.b0(R.string.empty_translate),
            fontSize = c0.c_2.q(20),
            fontWeight = y_2.l,
        )

        v_2.b(
            text = af.e_2.b0(R.string.you_can_add_translate),
            modifier = Modifier.padding(vertical = spacing),
            fontSize = c0.c_2.q(16),
            fontWeight = y_2.k,
        )
    }
}
