/*
 * Navigation argument type for Contact. It keeps serialized bytes in the bundle and a text form in
 * route strings, and one shared serializer produces both.
 */
package navtypes

import android.os.Bundle
import androidx.navigation.NavType
import app.model.Contact
import app.serialization.Base64ProtoSerializer

/**
 * NavType of a [Contact]: Base64 JSON in the route, the JSON bytes in the bundle.
 */
object ContactType : NavType<Contact>(isNullableAllowed = false) {

    private val serializer = Base64ProtoSerializer(Contact.serializer())

    override fun put(bundle: Bundle, key: String, value: Contact) = bundle.putByteArray(key, serializer.serialize(value))

    /**
     * A missing key yields null rather than throwing. fromBundle also maps a null bundle to null.
     */
    override fun get(bundle: Bundle, key: String): Contact? = bundle.getByteArray(key)?.let(serializer::deserialize)

    override fun parseValue(value: String): Contact = serializer.parseValue(value)

    override fun serializeAsValue(value: Contact): String = serializer.serializeAsValue(value)

    fun fromBundle(bundle: Bundle?, key: String): Contact? = bundle?.let { get(it, key) }
}
