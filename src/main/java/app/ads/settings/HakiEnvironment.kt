/*
 * Holds the stored test-device flag that DeviceMatchCoroutine sets, plus a test-lab system setting
 * check.
 */
package app.ads.settings

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import preference.AdManager

@SuppressLint("StaticFieldLeak")
internal object HakiEnvironment : AdManager("HakiEnvironment") {
    var isHakiTestDevice by booleanPref("isHakiTestDevice", false)

    fun isTestDevice(context: Context): Boolean {
        // Only the exact string "true" counts; a missing setting reads as null and gives false.
        return "true" ==
                Settings.System.getString(context.contentResolver, "firebase.test.lab")
    }
}
