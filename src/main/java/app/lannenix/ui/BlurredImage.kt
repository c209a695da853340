/*
 * Draws bitmaps with crop scaling, either as they are or after a Gaussian blur done with
 * RenderScript on a copy. DrawBlurredBitmap does the whole blur synchronously while composing,
 * then passes the copy to DrawBitmap, which fills the full size by default.
 */
package app.lannenix.ui

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@Composable
fun DrawBitmap(
    bitmap: Bitmap,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

// Blurs a mutable copy of the bitmap with RenderScript and draws the copy.
@Composable
fun DrawBlurredBitmap(
    bitmap: Bitmap,
    radius: Float,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // The copy is ARGB_8888 and mutable because copyTo writes the blurred pixels back into it,
    // which leaves the caller's bitmap unchanged.
    val newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    // A new RenderScript context is created on every composition of this function and destroyed
    // below once the pixels are copied out.
    val rs = RenderScript.create(LocalContext.current)
    val input = Allocation.createFromBitmap(rs, newBitmap)
    val blur = ScriptIntrinsicBlur.create(rs, input.element)
    // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
    blur.setRadius(radius)
    blur.setInput(input)
    // The same allocation serves as both input and output, so the blur runs in place.
    blur.forEach(input)
    input.copyTo(newBitmap)
    rs.destroy()

    DrawBitmap(
        bitmap = newBitmap,
        modifier = modifier
    )
}
