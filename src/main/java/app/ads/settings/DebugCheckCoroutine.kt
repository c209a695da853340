/*
 * Fetches the advertising id on a background dispatcher. Each time the stored test device list
 * emits, it hands the id and the list to DeviceMatchCoroutine, which runs the callback on a match.
 */
package app.ads.settings

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

// Checks whether this device's advertising id is in the Haki test device list
internal class DebugCheckCoroutine(private val context: Context, private val callback: () -> Unit) {
        suspend fun run() {
            // With no advertising id the method returns at once and never collects the list.
            val deviceId = withContext(Dispatchers.Default) { AdIdFetcher(context).fetch() } ?: return
            // collectLatest cancels a check still running when a newer list arrives.
            AppPreferences.testDeviceIds.stateFlow.collectLatest { devices ->
                DeviceMatchCoroutine(
                                deviceId,
                                callback
                        )
                        .run(
                                devices
                        )
            }
        }
    }
