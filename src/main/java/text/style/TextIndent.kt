package text.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Paragraph indentation configuration.
 *
 * @property firstLine Start offset of first lines.
 * @property restLine Start offset of the lines other than the first line.
 * @constructor Creates a new TextIndent instance.
 */
data class TextIndent(val firstLine: TextUnit, val restLine: TextUnit) {
    /**
     * Data class equality makes TextIndent(0.sp, 0.sp) equal to NONE.
     */
    companion object {
        /**
         * The default paragraph indentation configuration with zero indents.
         */
        val NONE: TextIndent = TextIndent(firstLine = 0.sp, restLine = 0.sp)
    }
}
