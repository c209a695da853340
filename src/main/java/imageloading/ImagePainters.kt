package imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** Loads [data] (a URL, a URI or a resource) with Coil, showing [placeholder] until it is there. */
@Composable
fun rememberImagePainter(data: Any?, placeholder: Painter): Painter =
    rememberAsyncImagePainter(model = data, placeholder = placeholder)
