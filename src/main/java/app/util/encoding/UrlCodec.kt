/*
 * Encodes strings for URI paths and converts bytes to and from URL-safe Base64 text. It uses
 * java.util.Base64 on API 26 and later, and android.util.Base64 with URL_SAFE and NO_WRAP before
 * that, so both paths produce single-line text using '-' and '_'.
 */
package app.util.encoding

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import java.nio.charset.StandardCharsets
import java.util.Base64

object UrlCodec {

    /**
     * Read once when the object initializes; this check is what guards the NewApi-suppressed
     * java.util.Base64 calls.
     */
    private val useUrlBase64 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun encodeUri(arg: String): String = Uri.encode(arg)

    @SuppressLint("NewApi")
    fun encodeBase64(arg: ByteArray?) = when {
        useUrlBase64 -> java.util.Base64.getUrlEncoder().encodeToString(arg)
        else -> android.util.Base64.encodeToString(
            arg,
            android.util.Base64.NO_WRAP or
                android.util.Base64.URL_SAFE,
        )
    }

    @SuppressLint("NewApi")
    fun decodeBase64(arg: String) = when {
        useUrlBase64 -> Base64
            .getUrlDecoder()
            .decode(arg.toByteArray(StandardCharsets.UTF_8))
        else -> android.util.Base64.decode(
            arg.toByteArray(StandardCharsets.UTF_8),
            android.util.Base64.NO_WRAP or
                android.util.Base64.URL_SAFE,
        )
    }
}
