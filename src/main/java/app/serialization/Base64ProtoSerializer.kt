/*
 * Converts navigation argument values to strings and back. Values are JSON-encoded with the given
 * serializer, then Base64-encoded with the URL-safe alphabet and no line wrapping. Parsing
 * reverses both steps with the same flags.
 */
package app.serialization

import android.util.Base64
import app.navigation.NavTypeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/** [NavTypeSerializer] backend that encodes values as Base64-wrapped JSON bytes. */
@OptIn(ExperimentalSerializationApi::class)
class Base64ProtoSerializer<T>(val serializer: KSerializer<T>) : NavTypeSerializer<T> {

    /**
     * URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_WRAP omits newlines.
     */
    override fun serializeAsValue(value: T): String =
        Base64.encodeToString(serialize(value), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * Bad Base64 input throws IllegalArgumentException, and bad JSON throws a serialization
     * exception.
     */
    override fun parseValue(value: String): T =
        deserialize(
            Base64.decode(
                value.toByteArray(charset = Charset.defaultCharset()),
                Base64.URL_SAFE or Base64.NO_WRAP,
            )
        )

    fun deserialize(bytes: ByteArray): T =
        ByteArrayInputStream(bytes).use { Json.decodeFromStream(serializer, it) }

    fun serialize(value: T): ByteArray =
        ByteArrayOutputStream().use {
            Json.encodeToStream(serializer, value, it)
            it.toByteArray()
        }
}
