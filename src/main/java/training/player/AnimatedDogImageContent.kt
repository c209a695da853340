/*
 * Fills the available space with a box that paints an image for the given label and puts a
 * round-capped progress spinner in its center. The painter comes from rememberImagePainter, called
 * with the label and the bundled dog_2 drawable. The function extends AnimatedVisibilityScope, so
 * it can only be called inside an animated-visibility content block, though the body never uses
 * that scope.
 */
package training.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import norletor.lannenix.petjokes.humantodog.R
import imageloading.rememberImagePainter

@Composable
fun AnimatedVisibilityScope.AnimatedDogImageContent(label: String) {
Box(Modifier.fillMaxSize()) {
    // ContentScale.None draws the painter at its intrinsic size with no scaling, and the Image has
    // no size modifier of its own.
    Image(
        rememberImagePainter(label, painterResource(R.drawable.dog_2)),
        "",
        contentScale = ContentScale.None
    )
    // Declared after the image, so it draws on top of it; with no progress value it spins
    // indefinitely, 82dp across with a 3dp stroke.
    CircularProgressIndicator(
        Modifier
            .align(Alignment.Center)
            .size(82.dp),
        color = AppColors.colorProgress,
        strokeWidth = 3.dp,
        strokeCap = StrokeCap.Round
    )
}
}
