/*
 * Holds three composable lambdas as fields of one object, so every caller passes the same lambda
 * instances as slot content. TranslateSourceSection gives one of them to each ClickableCard.
 */
package ui.translate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import norletor.lannenix.petjokes.humantodog.R

object ComposableCache {
    val volumeUpIcon: @Composable () -> Unit = @Composable {
        // The icon is fixed at 30dp. Like both images below, it has an empty content description,
        // so these slots give accessibility services no label.
        Icon(
            imageVector = Icons.Filled.VolumeUp,
            "",
            modifier = Modifier.size(30.dp),
            tint = AppColors.colorOutline
        )
    }

    val dogImage: @Composable () -> Unit = @Composable {
        // The dog and cat images are cropped to fill their bounds and clipped to a circle. No size
        // modifier is set here, so the surrounding layout decides their size.
        Image(
            painter = painterResource(id = R.drawable.default_dog),
            "",
            modifier = Modifier.clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    }

    val catImage: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.default_cat),
            "",
            modifier = Modifier.clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    }
}
