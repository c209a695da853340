// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core): CameraX is not served by the
// registry, and a camera is a device. Only what the video-call screen calls: a selector built with
// a required lens facing (the front camera for the caller's own preview), or with none.
package androidx.camera.core

/**
 * Only stores the facing; CameraX's selector uses it to filter cameras.
 */
class CameraSelector private constructor(val lensFacing: Int?) {

    class Builder {
        private var lensFacing: Int? = null

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
    }
}
