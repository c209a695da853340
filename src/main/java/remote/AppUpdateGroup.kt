package remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * 随版本更新配置 {"default":{},"variants":[{"version":"1.9.1","enable":true,"name":"1","features":"","config":{"mode":"force/flexible","unit":"day/..."}}]}
 */
@Serializable
@SerialName("dev.norletor.jutsu.remote.AppUpdateGroup")
data class AppUpdateGroup(
    val default: AppUpdate? = null,
    val variants: MutableList<AppUpdate>? = mutableListOf(),
)
