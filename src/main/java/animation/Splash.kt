/*
 * Draws a splash screen with a logo and the app name centred on a coloured background and a
 * two-dot spinner at the bottom. DogSpinner takes four progress values from one InfiniteTransition
 * through animateKeyframes. Two set the dots' angles and two set their radii, and the Canvas reads
 * all four so that every frame redraws both dots. SplashScreen logs a view event once when it
 * enters composition.
 */
package animation

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun DogSpinner(
    modifier: Modifier = Modifier,
    duration: Int = 2000,
    delay: Int = 400,
    size: DpSize = DpSize(24.dp, 24.dp),
    color: Color = MaterialTheme.colorScheme.primary,
) {
    val transition = rememberInfiniteTransition()

    // Two linear steps over the full duration, so the dot makes one turn per cycle at constant
    // speed.
    val angle1 = transition.animateKeyframes(
        repeatCount = 2,
        duration = duration,
        delay = 0,
        easing = LinearEasing,
    )
    // Same as angle1 but offset in time by delay, so the second dot sits at a different point on
    // the circle.
    val angle2 = transition.animateKeyframes(
        repeatCount = 2,
        duration = duration,
        delay = delay,
        easing = LinearEasing,
    )
    // Grows from 0 to 1 over half the duration, then shrinks back under Reverse, so one pulse
    // lasts as long as one turn.
    val radius1 = transition.animateKeyframes(
        duration = duration / 2,
        delay = 0,
        easing = EaseInOut,
        repeatMode = RepeatMode.Reverse,
    )
    // Offset by half the duration, so this dot is large while the first is small.
    val radius2 = transition.animateKeyframes(
        duration = duration / 2,
        delay = duration / 2,
        easing = EaseInOut,
        repeatMode = RepeatMode.Reverse,
    )

    Canvas(modifier = modifier.size(size.width, size.height)) {
        // Each dot circles the center at half the canvas height while its radius pulses up to a third of it.
        val cx = this.size.width
        val cy = this.size.height
        // For a 60 px tall canvas, m is 20 px, the largest dot radius, and the dot centres sit 30
        // px from the middle.
        val m = cy / 3
        val r1 = radius1.value * m
        // Progress 0.25 gives 90°: sin is 1 and cos is 0, so the dot is at the left of its circle
        // at mid height. At progress 0 it is at the bottom.
        val a1 = angle1.value * 360.0
        drawCircle(
            color = color,
            radius = r1,
            center = Offset(
                x = cx / 2 + -(sin(Math.toRadians(a1)) * (cy / 2)).toFloat(),
                y = cy / 2 + (cos(Math.toRadians(a1)) * (cy / 2)).toFloat()
            )
        )
        val r2 = radius2.value * m
        val a2 = angle2.value * 360.0
        drawCircle(
            color = color,
            radius = r2,
            center = Offset(
                x = cx / 2 + -(sin(Math.toRadians(a2)) * (cy / 2)).toFloat(),
                y = cy / 2 + (cos(Math.toRadians(a2)) * (cy / 2)).toFloat()
            )
        )
    }
}

@Composable
fun SplashScreen() {
    // Keyed on a constant, so the event is logged once per entry into composition and not on
    // recomposition.
    LaunchedEffect(true) {
        AdsSdk.logEvent("scSplash_VIEW")
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.colorError)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Equal weighted spacers above and below keep the logo and name vertically centred.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_app),
                contentDescription = "DOG TRANSLATOR",
                modifier = Modifier
                    .size(132.dp)
                    .clip(RoundedCornerShape(16.dp))
            )
            Text(
                text = stringResource(id = R.string.app_name),
                fontSize = 32.sp,
                modifier = Modifier.padding(start = 64.dp, top = 16.dp, end = 64.dp),
                textAlign = TextAlign.Center,
                lineHeight = 40.sp,
            )
            Spacer(Modifier.weight(1f))
        }
        // Placed after the Column in the Box, so it draws over it at the bottom centre.
        DogSpinner(
            modifier = Modifier
                .padding(42.dp)
                .height(56.dp)
                .align(Alignment.BottomCenter),
            color = AppColors.colorOutline,
        )
    }
}
