/*
 * Builds a StaticLayout by copying TextLayoutParams values onto a StaticLayout.Builder. Base
 * settings are always applied, while justification, fallback line spacing and the two API 33
 * options are added only on SDK 26, 28 and 33 or higher, each through its own helper object.
 */
package app.layout

import android.os.Build
import android.text.StaticLayout

class StaticLayoutFactory : LayoutFactory {
    override fun create(params: TextLayoutParams): StaticLayout {
        // Only the characters of sourceCharSequence from sourceStart to sourceEnd are laid out,
        // wrapped at width pixels.
        val builder = StaticLayout.Builder.obtain(
            params.sourceCharSequence,
            params.sourceStart,
            params.sourceEnd,
            params.textPaint,
            params.width
        )

        builder.setTextDirection(params.textDirection)
        builder.setAlignment(params.alignment)
        builder.setMaxLines(params.maxLines)
        builder.setEllipsize(params.ellipsize)
        builder.setEllipsizedWidth(params.ellipsizeWidth)
        builder.setLineSpacing(params.lineSpacingAdd, params.lineSpacingMultiplier)
        builder.setIncludePad(params.includePad)
        builder.setBreakStrategy(params.breakStrategy)
        builder.setHyphenationFrequency(params.hyphenationFrequency)
        builder.setIndents(params.leftIndents, params.rightIndents)

        // Below each threshold the matching params are ignored, and the builder keeps its default
        // for that setting.
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Helper.applyApi26(builder, params.justificationMode)
        }

        if (Build.VERSION.SDK_INT >= 28) {
            Api28Helper.applyApi28(builder, params.useLineSpacingFromFallbacks)
        }

        if (Build.VERSION.SDK_INT >= 33) {
            Api33Helper.applyApi33(
                builder,
                params.shouldUseBoundsForWidthMight,
                params.stylePitcher
            )
        }

        return builder.build()
    }
}
