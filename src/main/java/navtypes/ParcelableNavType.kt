/*
 * Generic base for Parcelable navigation arguments. Bundles hold the object itself and routes hold
 * the serializer's text. The stored class is used both to read from bundles and to check parsed
 * values.
 */
package navtypes

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import parcelable.ParcelableNavTypeSerializer

/**
 * NavType of a Parcelable model. In a route the value stands as [ParcelableNavTypeSerializer]
 * writes it; in the bundle it is the Parcelable itself.
 */
open class ParcelableNavType<T : Parcelable>(private val type: Class<T>) : NavType<T>(isNullableAllowed = false) {

    val serializer = ParcelableNavTypeSerializer(type)

    override fun put(bundle: Bundle, key: String, value: T) = bundle.putParcelable(key, value)

    /**
     * BundleCompat takes the class so the read uses the type-checked platform API where one
     * exists.
     */
    override fun get(bundle: Bundle, key: String): T? = BundleCompat.getParcelable(bundle, key, type)

    /**
     * Class.cast throws ClassCastException if the text decodes to another type.
     */
    override fun parseValue(value: String): T = type.cast(serializer.deserialize(value))

    override fun serializeAsValue(value: T): String = serializer.serialize(value)

    fun fromBundle(bundle: Bundle?, key: String): T? = bundle?.let { get(it, key) }
}
