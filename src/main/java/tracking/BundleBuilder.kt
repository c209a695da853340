/*
 * Collects event parameters as strings: null becomes "null", and numbers become their text.
 */
package tracking

import android.os.Bundle

/** Parameters of one tracker event; [put] stores each value as text. */
class BundleBuilder {
    @JvmField
    val bundle = Bundle()

    fun put(key: String, value: Any?) = apply { bundle.putString(key, value.toString()) }
}
