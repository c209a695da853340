/*
 * Looks up a child of a NativeAdView by id and returns it, or null when it is missing. It logs the
 * outcome by resource entry name: found views at info level, missing ones as a warning only when
 * debug is enabled.
 */
package ads.impression

import android.content.Context
import android.view.View
import logging.Logger
import com.google.android.gms.ads.nativead.NativeAdView
import haki.tracker.AdsSdk

internal object NativeViewFinder {
    fun <T : View?> findAdView(context: Context, view: NativeAdView, id: Int): T? {
        return view.findViewById<T?>(id).also {
            if (it != null) {
                Logger.info("${context.resources.getResourceEntryName(id)} $id found")
            } else {
                @Suppress("KotlinConstantConditions")
                if (AdsSdk.isDebugEnabled) {
                    Logger.warn("${context.resources.getResourceEntryName(id)} $id not found")
                }
            }
        }
    }
}
