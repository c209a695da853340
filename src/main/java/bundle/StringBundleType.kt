/*
 * Handles route string arguments: storing in and reading from bundles defer to StringType, and
 * only parsing from a route adds the mark handling.
 */
package bundle

import android.os.Bundle
import androidx.navigation.NavType

/**
 * String NavType that also reads the marks a route builder puts in place of a string that cannot
 * stand as a path segment: "\u0002\u0003" for the empty string, and "\u0002def\u0003" before a
 * value that reads like the "{name}" placeholder itself.
 */
object StringBundleType : NavType<String?>(isNullableAllowed = true) {

    override fun put(bundle: Bundle, key: String, value: String?) = StringType.put(bundle, key, value)

    override fun get(bundle: Bundle, key: String): String? = StringType[bundle, key]

    /**
     * The exact empty mark is matched first; the prefix mark is stripped once, so the prefix
     * followed by {id} parses back to {id}.
     */
    override fun parseValue(value: String): String? = when {
        value == "\u0002\u0003" -> ""
        value.startsWith("\u0002def\u0003") -> value.removePrefix("\u0002def\u0003")
        else -> StringType.parseValue(value)
    }
}
