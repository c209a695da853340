/*
 * Reads the device's advertising id and returns null on any exception. The read blocks, so the
 * caller runs it off the main thread.
 */
package app.ads.settings

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdIdFetcher (private val context: Context) {

        suspend fun fetch() : String? = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            null
        }

    }
