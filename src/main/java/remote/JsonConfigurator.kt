/*
 * Supplies a Json builder block that makes decoding skip unknown keys.
 */
package remote

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurator : (JsonBuilder) -> Unit {

    override operator fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
