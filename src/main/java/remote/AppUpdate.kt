/*
 * Holds one update entry for kotlinx.serialization; mode and unit are recomputed on each read from
 * the optional config, so a missing config or key gives 3 and 1.
 */
package remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Every field has a default, so an empty JSON object decodes to a disabled entry with a blank name
 * and blank features.
 */
@Serializable
@SerialName("dev.norletor.jutsu.remote.AppUpdate")
data class AppUpdate(
    val version: String? = null,
    val enable: Boolean = false,
    val name: String = "",
    val features: String = "",
    val config: JsonObject? = null
) {
    /** Update mode from config: 1 = force, 2 = flexible, 3 = forward (also the fallback). */
    val mode get() = when (config?.get("mode")?.jsonPrimitive?.content?.lowercase()) {
        "force" -> 1
        "flexible" -> 2
        "forward" -> 3
        else -> 3
    }

    /** Unit from config: 2 = day, anything else 1. */
    val unit get() = when (config?.get("unit")?.jsonPrimitive?.content?.lowercase()) {
        "day" -> 2
        else -> 1
    }

}
