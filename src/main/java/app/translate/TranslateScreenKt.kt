/*
 * Composable shown when there are no translate records. It lays out a column with a looping dog
 * animation placed in the free space, followed by a bold title and a smaller hint line.
 */
package app.translate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.rememberLottieComposition
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun EmptyTranslateScreen() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Delegated with by, so this composable recomposes when the raw Lottie resource finishes
        // loading.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dog_empty))
        // This spacer and the one after the animation both take weight 1, so they split the
        // leftover height equally and the animation sits midway above the two texts.
        Spacer(Modifier.weight(1.0f, true))

        val spacing = 8.dp
        // size(200.dp) fixes the box before fillMaxWidth and aspectRatio run, so both leave it at
        // 200 by 200 dp; the outer 8 dp padding makes the whole thing 216 dp across.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.padding(spacing).size(200.dp).fillMaxWidth().aspectRatio(1.0f),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.weight(1.0f, true))
        Text(
            text = stringResource(R.string.empty_translate),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )

        Text(
            text = stringResource(R.string.you_can_add_translate),
            modifier = Modifier.padding(vertical = spacing),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
