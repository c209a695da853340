/*
 * Compares the advertising id with a list of ids, ignoring case, and marks the device as a test
 * device when it matches.
 */
package app.ads.settings

import android.util.Log
import java.util.Locale

// Another coroutine to process the device matching logic
internal class DeviceMatchCoroutine(
        private val deviceId: String,
        private val callback: () -> Unit) {
    suspend fun run(devices: List<String>) {
        Log.i("HakiEnvironment", "Haki Devices: $devices")
        val list =
                devices
                        .map { element ->
                            element.lowercase(Locale.ROOT)
                        }

        // Both sides are lowercased with Locale.ROOT, so the result does not depend on the device
        // language; "AB-12" matches "ab-12".
        val isThisDevice = list.contains(deviceId.lowercase(Locale.ROOT))
        Log.i("HakiEnvironment", "Haki This Device: $deviceId -> $isThisDevice")
        // While the stored flag is already true, a matching list does nothing, so the callback
        // runs once.
        if (isThisDevice
                && HakiEnvironment.isHakiTestDevice != true
        ) {
            HakiEnvironment.isHakiTestDevice = true
            callback()
        }
    }
}
