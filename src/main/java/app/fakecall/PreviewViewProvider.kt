/*
 * Ignores the context it is given and returns the same preview view every time, so that view is
 * never rebuilt.
 */
package app.fakecall

import android.content.Context
import android.view.View
import androidx.camera.view.PreviewView

/**
 * Factory of the camera box's AndroidView: hands back the screen's one remembered preview view.
 */
class PreviewViewProvider(private val previewView: PreviewView) : (Context) -> View {
    override fun invoke(context: Context): View = previewView
}
