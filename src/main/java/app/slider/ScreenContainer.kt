/*
 * Layers an optional background image under full-screen content.
 */
package app.slider

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** A full-screen container: [background], when given, fills the screen behind [content]. */
@Composable
fun ScreenContainer(background: Painter? = null, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        if (background != null) {
            // matchParentSize fits the image to the box without affecting the box's own size. Crop
            // fills it and cuts off what overflows the aspect ratio. A null description leaves the
            // image out of accessibility.
            Image(background, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
        // Drawn after the image, so the content sits on top of it.
        content()
    }
}
