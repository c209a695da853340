/*
 * Language entry with two names, a flag drawable resource id and a locale string.
 */
package app.model

import androidx.annotation.DrawableRes

data class Language(
    val name: String,
    val nameLocale: String,
    @DrawableRes
    val flagImg: Int,
    val locale: String
) : StabilityMarker()
