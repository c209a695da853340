/*
 * Wraps a value of type T; the nested reader returns a Remote Config string by key and logs it,
 * with any BundleBuilder contents as JSON.
 */
package tracking

import haki.tracker.AdsSdk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger

data class Remote<T>(val data: T) {
    object RemoteConfigReader {
        fun fetchRemoteValue(remoteID: String): String {
            val remote = FirebaseRemoteConfig.getInstance()
            // getString yields an empty string rather than null for an unset key, so the log shows
            // <empty> instead.
            val value = remote.getString(remoteID)

            val dumpMsg =
                "[OK] $remoteID -> ${value.ifEmpty { "<empty>" }} ${BundleBuilder().bundle.let {
                    if (it.size() > 0) AdsSdk.gson.toJson(it) else ""
                }}"

            Logger.tag("HakiTracker")
            Logger.log(dumpMsg)

            return value
        }
    }
}
