// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core): CameraX is not served by the
// registry, and a camera is a device. Only what the video-call screen calls: a selector built with
// no requirement, which lets CameraX take any camera.
package androidx.camera.core

class CameraSelector private constructor() {

    class Builder {
        fun build() = CameraSelector()
    }
}
