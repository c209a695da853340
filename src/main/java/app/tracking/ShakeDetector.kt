/*
 * Turns accelerometer readings into debounced shake callbacks.
 */
package app.tracking

import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Calls [onShake] when the accelerometer sees a shake: more than 2.7 g, at most once a second.
 * [sensorManagerT] is the manager it is registered with, so that it can be unregistered there.
 */
class ShakeDetector(private val onShake: () -> Unit) : SensorEventListener {
    var sensorManagerT: SensorManager? = null
    /**
     * Starting at 0 lets the first strong reading fire at once.
     */
    private var lastShakeAt = 0L

    override fun onSensorChanged(event: SensorEvent) {
        // Dividing by gravity puts each axis in g. The destructuring takes the first three values
        // and throws if there are fewer.
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        val now = System.currentTimeMillis()
        // At rest the magnitude is about 1 g, so 2.7 needs a strong jolt. For example, (2, 2, 0.5)
        // g gives about 2.87, which fires once more than 1000 ms have passed since the last shake.
        if (sqrt(x * x + y * y + z * z) > 2.7f && now - lastShakeAt > 1000) {
            // Only an accepted shake resets the window, so a continuous shake fires about once a
            // second.
            lastShakeAt = now
            onShake()
        }
    }

    /**
     * Accuracy changes are ignored; only readings matter.
     */
    override fun onAccuracyChanged(sensor: android.hardware.Sensor?, accuracy: Int) {}
}
