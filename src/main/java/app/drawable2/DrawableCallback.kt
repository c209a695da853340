package app.drawable2

import android.graphics.drawable.Drawable

/**
 * Feeds the drawable's self-invalidation into the painter's Compose state, and its animation
 * scheduling into the main-thread handler.
 */
class DrawableCallback constructor(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // Update the invalidation count which forces us to redraw, as well as updating the
        // size so that we can match the wrapped drawable's aspect ratio
        painter.invalidateCount.value++
        painter.size.value = painter.drawable.sizeOf()
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // Posts `what` on the main looper at `time`, measured in uptimeMillis as
        // Handler.postAtTime expects.
        mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
