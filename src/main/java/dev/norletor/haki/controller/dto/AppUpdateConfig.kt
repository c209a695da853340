/*
 * Holds update settings: version, enable flag, name, features text, raw JSON config and nested
 * variants. Equality, hashing and text form are written by hand over all six fields, so two
 * instances are equal only when every field matches.
 */
package dev.norletor.haki.controller.dto

import com.google.gson.JsonObject

import java.util.ArrayList

class AppUpdateConfig {
    val version: String? = null
    val enable: Boolean = false
    val name: String = ""
    val features: String = ""
    val config: JsonObject? = null
    val variants:List<AppUpdateConfig> = ArrayList()


    override fun hashCode(): Int {
        // A null version hashes to 0 through Kotlin's nullable hashCode extension; config works
        // the same way.
        var result = version.hashCode()
        // Booleans add 1 or 0, and each step multiplies the running total by 31 first.
        result = 31 * result + (if (enable) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + variants.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppUpdateConfig(version=$version, enable=$enable, name=$name, features=$features, config=$config, variants=$variants)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppUpdateConfig) return false

        if (version != other.version) return false
        if (enable != other.enable) return false
        if (name != other.name) return false
        if (features != other.features) return false
        if (config != other.config) return false
        if (variants != other.variants) return false

        return true
    }
}
