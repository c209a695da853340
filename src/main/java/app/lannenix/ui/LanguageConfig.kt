/*
 * Static tables of picker languages and two color lists, shared as JVM fields. Each Language is
 * built from an English label, a native-script label, a drawable resource and a short code string.
 */
package app.lannenix.ui

import norletor.lannenix.petjokes.humantodog.R
import app.model.Language

object LanguageConfig {

    /**
     * Codes repeat here: pt appears twice, es three times and ar twice, so a code alone does not
     * pick out one entry.
     */
    @JvmField
    val languages = listOf(
        Language("English", "English", R.drawable.img_uk, "en"),
        Language("Thai", "ภาษาไทย", R.drawable.thailand, "th"),
        Language("Vietnamese", "Tiếng Việt", R.drawable.vietnam, "vi"),
        Language("Malay", "Bahasa Melayu", R.drawable.malaysia, "ms"),
        Language("Filipino", "Filipino", R.drawable.philippines, "fil"),
        Language("Spanish", "Español", R.drawable.spain, "es"),
        Language("Portuguese", "Português", R.drawable.portugal, "pt"),
        Language("Italian", "Italiano", R.drawable.italy, "it"),
        Language("Korean", "한국어", R.drawable.korea, "ko"),
        Language("Japanese", "日本語", R.drawable.japan, "ja"),
        Language("India", "हिन्दी", R.drawable.india, "hi"),
        Language("Indonesia", "Bahasa Indonesia", R.drawable.indonesia, "in"),
        Language("Brazil", "Português do Brasil", R.drawable.brazil, "pt"),
        Language("Mexico", "Español de México", R.drawable.mexico, "es"),
        Language("Russia", "Русский", R.drawable.russia, "ru"),
        Language("Argentina", "Español de Argentina", R.drawable.argentina, "es"),
        Language("Ukraine", "Українська", R.drawable.ukraine, "uk"),
        Language("Turkey", "Türkçe", R.drawable.turkey, "tr"),
        Language("Algeria ", "لُغة الجزائر", R.drawable.algeria, "ar"),
        Language("Egypt ", "اللغة المصرية", R.drawable.egypt, "ar")
    )

    /**
     * These seven literals have no toInt, so this is a List<Long>, unlike tints; using one as an
     * Int color needs a conversion.
     */
    @JvmField
    val palette = listOf(
        0xFFEEB064, 0xFF5CA8E2, 0xFF898DEB, 0xFFF18E5E, 0xFFEE7D9E,
        0xFF60E2D8, 0xFF8E64F1
    )
    /**
     * There are ten Int values after toInt, and 0xFFDE7177 sits at both index 1 and index 7, so
     * only nine tints are distinct.
     */
    @JvmField
    val tints = listOf(
        0xFF7BC5D7.toInt(), 0xFFDE7177.toInt(), 0xFFDFB82F.toInt(), 0xFF916ED9.toInt(), 0xFFF6624E.toInt(),
        0xFF008878.toInt(), 0xFF366BBB.toInt(), 0xFFDE7177.toInt(), 0xFFDF4CD0.toInt(), 0xFFF1C117.toInt()
    )

}
