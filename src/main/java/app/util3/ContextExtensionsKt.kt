/*
 * Small Context and Activity helpers for ads, clipboard, toasts and device identity; the identity
 * getter relies on md5Hex, which turns a non-empty string into a 32-digit uppercase hex digest.
 */
package app.util3

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import com.google.android.gms.ads.AdSize
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

val Context.adaptiveBannerSize: AdSize
    get() {
        // The metrics of the context's resources: its display's, and any context has them.
        val outMetrics = resources.displayMetrics
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        // Pixels divided by density give dp, truncated: 1080 px at density 2.75 is 392.7, so 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)

}
val Context.hashedAndroidId: String?
    get() {
        val android_id: String = Settings.Secure.getString(this.contentResolver,
            Settings.Secure.ANDROID_ID)
        // When the board is unknown and both device and brand are generic, a fixed string is
        // hashed in place of the Android ID.
        val deviceId = if ((Build.BOARD == "unknown"
                    && Build.DEVICE == "generic"
                    && Build.BRAND == "generic"
                    )
        )
            md5Hex("emulator")
        else
            md5Hex(android_id)

        // md5Hex returns null for an empty ID, so the getter yields null then.
        deviceId?.let {
            return deviceId.uppercase()
        }
        return null
    }

fun Activity.isActivityAlive(): Boolean{
    return !isFinishing && !isDestroyed
}

fun md5Hex(inputString: String): String? {
    val MD5 = "MD5"
    //Create MD5 Hash
    return if (inputString.isNotEmpty()) {
        try {
            val digest = MessageDigest
                .getInstance(MD5)
            val bytes = inputString.toByteArray(Charsets.UTF_8)
            digest.update(bytes, 0, bytes.size)

            // Create Hex String
            String.format("%032X", BigInteger(1, digest.digest()))
        } catch (e: NoSuchAlgorithmException) {
            inputString.substring(0,32)
        }
    } else {
        null
    }
}
fun Context.showToast(text: String){
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
