/*
 * Callbacks for the stages of an image load, with a drawable on error.
 */
package imageloading

import android.graphics.drawable.Drawable

interface ImageLoadListener {
    fun onStart()
    fun onSuccess()
    fun onError(error: Drawable)
}
