package app.util

import android.content.Context
import android.text.Layout
import android.view.Surface
import androidx.media3.common.h0_2
import el.t_2
import fk.c2_2
import h2.e0_2
import h2.n0_2
import h2.t0_2
import h2.v0_2
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Arrays
import java.util.logging.Logger
import installation.id.p0_2
import uj.a0_2
import x2.y1_2

/**
 * Collection of small static helpers for geometry packing, text units, logging,
 * serialization errors and composition bookkeeping.
 */
class MiscUtils : t_2 {
    companion object {
        /** Marker symbol for a condition that is false. */
        @JvmField
        val conditionFalse = p0_2("CONDITION_FALSE")

        /**
         * Converts a surface rotation constant to its angle in degrees.
         *
         * @throws IllegalArgumentException if [rotation] is not a surface rotation constant.
         */
        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int = when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException(a6.c_2.d("Unsupported surface rotation: ", rotation))
        }

        /** Throws the error for a class that has no polymorphic serializer in [baseClass]. */
        @JvmStatic
        fun throwClassNotRegistered(className: String?, baseClass: bk.b_2): Nothing {
            val scope = "in the scope of '" + baseClass.c() + "'"
            throw pk.d_2(
                if (className == null)
                    android.support.v4.media.c_2.b(
                        "Class discriminator was missing and no default polymorphic serializers were registered ",
                        scope
                    )
                else
                    ag.f_2.d(
                        h0_2.d(
                            "Class '", className, "' is not registered for polymorphic serialization ", scope,
                            ".\nTo be registered automatically, class '"
                        ).append(className)
                            .append("' has to be '@Serializable', and the base class '").append(baseClass.c())
                            .append("' has to be sealed and '@Serializable'.\nAlternatively, register the serializer for '"),
                        className,
                        "' explicitly in a corresponding SerializersModule."
                    )
            )
        }

        /** Creates a border of the given width painted with a solid color. */
        @JvmStatic
        fun borderStroke(color: Long, width: Float): u0.o_2 {
            return u0.o_2(width, v0_2(color))
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // toLong sign-extends the raw bits of a negative float, so the mask keeps the low half
            // from overwriting the high half. Example: packFloats(1f, 2f) is 0x3F800000_40000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /** Builds a density for the context, with a non-linear font scale converter when available. */
        @JvmStatic
        fun createDensity(context: Context): q3.e_2 {
            val fontScale = context.resources.configuration.fontScale
            val converter: r3.a_2
            if (q3.j_2.a.value as Boolean) {
                converter = q3.o_2(fontScale)
            } else {
                // Falls back to q3.o_2 when r3.b_2.a returns null.
                converter = r3.b_2.a(fontScale) ?: q3.o_2(fontScale)
            }
            return q3.e_2(context.resources.displayMetrics.density, fontScale, converter)
        }

        /** Creates a job without a parent. */
        @JvmStatic
        fun createJob(): c2_2 {
            return c2_2(null)
        }

        /** Packs a float into the high 32 bits and a flag into the low bits. */
        @JvmStatic
        fun packFloatAndFlag(value: Float, flag: Boolean): Long {
            // toBits collapses every NaN to one bit pattern. The shift by 32 drops the
            // sign-extended upper half, and the flag only ever sets bit 0.
            return ((if (flag) 1L else 0L) and 0xffffffffL) or (value.toBits().toLong() shl 32)
        }

        /**
         * Logs the task a under the queue name at FINE level.
         */
        @JvmStatic
        fun logMessage(task: al.a_2, queue: al.c_2, message: String) {
            val logger: Logger = al.d_2.i
            val queueName = queue.b
            // Left-justifying the message to 22 characters lines up the task names across log
            // lines.
            val paddedMessage = String.format("%-22s", *arrayOf<Any?>(message))
            logger.fine(queueName + " " + paddedMessage + ": " + task.a)
        }

        /** Clips the content to the given shape. */
        @JvmStatic
        fun clipToShape(modifier: androidx.compose.ui.e_2, shape: t0_2): androidx.compose.ui.e_2 {
            return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)
        }

        /** Clips the content to its bounds. */
        @JvmStatic
        fun clipToBounds(modifier: androidx.compose.ui.e_2): androidx.compose.ui.e_2 {
            return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)
        }

        /** Compares two nullable values, ordering null first. */
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
            // Identity first also covers both being null.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        /** Returns the index of the next line break at or after [startIndex], or the text length. */
        @JvmStatic
        fun findLineEnd(startIndex: Int, text: String): Int {
            // A startIndex at or past the end returns the text length.
            val length = text.length
            var index = startIndex
            while (index < length) {
                if (text[index] == '\n') {
                    return index
                }
                index++
            }
            return text.length
        }

        /** Returns the start index of the line containing the position before [endIndex]. */
        @JvmStatic
        fun findLineStart(endIndex: Int, text: String): Int {
            // Returns the index just after the newline. For "ab\ncd" with endIndex 5, the result
            // is 3.
            var index = endIndex
            while (index > 0) {
                val previous = index - 1
                if (text[previous] == '\n') {
                    return index
                }
                index = previous
            }
            return 0
        }

        /** Looks up the serializer for [value]'s runtime class or throws if none is registered. */
        @JvmStatic
        fun <T : Any> tk.b_2<T>.encodePolymorphic(encoder: sk.d_2, value: T): pk.e_2<T> {
            val serializer = encoder.b().t0(value, g())
            if (serializer == null) {
                val valueClass = a0_2.a(value.javaClass)
                val baseClass = g()
                val className = valueClass.c()
                // A class with no name from c() is reported by its toString.
                throwClassNotRegistered(className ?: valueClass.toString(), baseClass)
            }
            return serializer
        }

        /** Formats a nanosecond duration as a right-aligned string in s, ms or \u00b5s. */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            val text = when {
                // Integer division truncates toward zero, so negatives subtract half a unit to
                // round away from zero. The 999500 cut-offs move values that would round to 1000
                // into the next unit: 999499 ns prints "999 µs", and 999500 ns prints "1 ms".
                ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
                ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                ns < 999500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
                else -> "${(ns + 500000000) / 1000000000} s "
            }
            // Every unit text ends in two characters ("s " carries a trailing space), so padding
            // to width 6 right-aligns the numbers.
            return String.format("%6s", *arrayOf<Any?>(text))
        }

        /**
         * Returns the line for [offset]; at a line boundary, [upstream] picks the earlier line.
         */
        @JvmStatic
        fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets outside the text clamp to the first or last line whatever upstream is.
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var lineForOffset = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(lineForOffset)
            val lineEnd = layout.getLineEnd(lineForOffset)
            if (lineStart != offset && lineEnd != offset) {
                return lineForOffset
            }
            // Only offsets exactly at the line's start or end move: upstream steps back from a
            // start, and downstream steps forward from an end.
            if (lineStart == offset) {
                if (upstream) {
                    lineForOffset--
                }
            } else if (!upstream) {
                lineForOffset++
            }
            return lineForOffset
        }

        /**
         * Combines a source and a destination rotation in degrees. The result is 0..359 when both
         * inputs are.
         */
        @JvmStatic
        fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
            val result: Int
            if (isOppositeFacing) {
                // The +360 keeps the difference non-negative for inputs in 0..359. For source 90
                // and dest 270, opposite facing gives 180 and same facing gives 0.
                result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                result = (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // The message is formatted only when this check passes for the tag.
            if (z.p0_2.e("CameraOrientationUtil")) {
                z.p0_2.a(
                    "CameraOrientationUtil",
                    String.format(
                        "getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s",
                        destRotationDegrees, sourceRotationDegrees, isOppositeFacing, result
                    )
                )
            }
            return result
        }

        /** Packs a double as a text unit of type 1 (high bits 0x100000000). */
        @JvmStatic
        fun doubleToSp(value: Double): Long {
            return packTextUnit(4294967296L, value.toFloat())
        }

        /** Packs an int as a text unit of type 1 (high bits 0x100000000). */
        @JvmStatic
        fun intToSp(value: Int): Long {
            return packTextUnit(4294967296L, value.toFloat())
        }

        /** Returns true when the packed text unit carries no type. */
        @JvmStatic
        fun isUnspecifiedTextUnit(value: Long): Boolean {
            // Only bits 32 to 39 are checked, so the float in the low half never counts.
            return (value and 0xff00000000L) == 0L
        }

        /** Adds the scroll modifier built from the given state when [enabled]. */
        @JvmStatic
        fun textFieldModifier(
            modifier: androidx.compose.ui.e_2,
            state: a1.n_2,
            field: a1.l_2,
            flag: Boolean,
            direction: q3.n_2,
            source: v0.p0_2,
            enabled: Boolean,
            composer: p1.j_2
        ): androidx.compose.ui.e_2 {
            composer.v(1331498025)
            var result = modifier
            if (enabled) {
                val keys = arrayOfNulls<Any>(5)
                var index = 0
                keys[0] = state
                keys[1] = field
                keys[2] = flag
                keys[3] = direction
                keys[4] = source
                composer.v(-568225417)
                var changed = false
                // "or" does not short-circuit, so composer.K runs for all five keys even after one
                // reports a change.
                while (index < 5) {
                    changed = changed or composer.K(keys[index])
                    index++
                }
                var cached = composer.w()
                // The modifier is rebuilt when any key changed or the slot holds p1.j_2.a_2.a.
                // Otherwise the stored instance is reused.
                if (changed || cached === p1.j_2.a_2.a) {
                    cached = a1.m_2(state, field, flag, direction, source)
                    composer.q(cached)
                }
                composer.I()
                result = result.j(cached as androidx.compose.ui.e_2)
            }
            // Ends the group opened at the top of the method. It runs whether or not enabled is
            // set.
            composer.I()
            return result
        }

        /** Combines a text unit type with a float value. */
        @JvmStatic
        fun packTextUnit(type: Long, value: Float): Long {
            // The mask stops a negative value's sign extension from setting the type bits.
            // Example: intToSp(16) gives 0x1_41800000.
            return type or (value.toBits().toLong() and 0xffffffffL)
        }

        /**
         * Adds [item] to [current]: returns the item when empty, appends to an existing list,
         * or wraps both in a new list.
         */
        @JvmStatic
        fun appendItem(current: Any?, item: Any?): Any? {
            var result = current
            if (result == null) {
                result = item
            } else if (result is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (result as ArrayList<Any?>).add(item)
            } else {
                val list = ArrayList<Any?>(4)
                list.add(result)
                list.add(item)
                result = list
            }
            return result
        }

        /**
         * Reads the whole file with the charset dk.a_2.b.
         */
        @JvmStatic
        fun readFileText(file: File): String {
            val charset: Charset = dk.a_2.b
            val reader = InputStreamReader(FileInputStream(file), charset)
            val text: String
            try {
                text = f2.f_2.T(reader)
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    // On failure the reader is handed the original exception before that exception
                    // propagates.
                    f2.f_2.t(reader, e)
                }
            }
            f2.f_2.t(reader, null)
            return text
        }

        /** Remembers a value that is saved and restored through the registry under the composition key. */
        @JvmStatic
        fun rememberSaveableValue(
            inputs: Array<Any?>,
            saver: y1.m_2<Any?, Any>?,
            init: tj.a_2,
            composer: p1.j_2,
            mask: Int
        ): Any? {
            composer.v(441892779)
            var activeSaver = saver
            // Bit 2 of mask replaces the passed saver with y1.l_2.a_5.
            if ((mask and 2) != 0) {
                @Suppress("UNCHECKED_CAST")
                activeSaver = y1.l_2.a_5 as y1.m_2<Any?, Any>
            }
            var value: Any? = null
            val compoundKey = composer.F()
            ek.d_2.o(36)
            val key = Integer.toString(compoundKey, 36)
            val typedSaver = activeSaver as y1.m_2<Any?, Any>
            val registry = composer.m(y1.j_2.a_5) as y1.h_2?
            composer.v(-492369756)
            var cached = composer.w()
            if (cached === p1.j_2.a_2.a) {
                // The registry is read only while the slot is still p1.j_2.a_2.a. The registry's
                // entry replaces init only when both exist.
                val restoredValue = registry?.d(key)?.let { typedSaver.b(it) }
                val initialValue = restoredValue ?: init.invoke()
                cached = y1.c_2(typedSaver, registry, key, initialValue, inputs)
                composer.q(cached)
            }
            composer.I()
            val holder = cached as y1.c_2<*>
            // Arrays.equals compares element by element. The held value is kept only if the inputs
            // match the stored ones, and a null held value also reruns init.
            if (Arrays.equals(inputs, holder.g)) {
                value = holder.f
            }
            if (value == null) {
                value = init.invoke()
            }
            val updater = y1.b_2(holder, typedSaver, registry, key, value, inputs)
            composer.f(updater)
            composer.I()
            return value
        }

        /** Stores [value] and runs [block] when inserting or when the stored value differs. */
        @JvmStatic
        fun updateIfChanged(composer: p1.j_2, value: Any?, block: tj.p_2<*, *, *>) {
            // Uses structural inequality, so an equal but different instance does not rerun block.
            if (composer.g() || composer.w() != value) {
                composer.q(value)
                composer.z(value, block)
            }
        }

        /** Draws a shadow of the given elevation; bits of [mask] select defaults for the other arguments. */
        @JvmStatic
        fun shadow(
            modifier: androidx.compose.ui.e_2,
            elevation: Float,
            shape: t0_2,
            ambientColor: Long,
            spotColor: Long,
            mask: Int
        ): androidx.compose.ui.e_2 {
            val actualShape = if ((mask and 2) != 0) n0_2.a else shape
            val clip: Boolean
            // Bit 4 of mask turns on clipping, but only for a positive elevation. Float.compareTo
            // orders NaN above every number, so a NaN elevation counts as positive.
            if ((mask and 4) != 0 && elevation.compareTo(0f) > 0) {
                clip = true
            } else {
                clip = false
            }
            val ambient = if ((mask and 8) != 0) e0_2.a else ambientColor
            val spot = if ((mask and 0x10) != 0) e0_2.a else spotColor
            // With elevation zero or below and no clip, the modifier is returned unchanged.
            return if (elevation.compareTo(0f) > 0 || clip)
                y1_2.a(
                    modifier, y1_2.a_5,
                    androidx.compose.ui.graphics.a_2.a(
                        androidx.compose.ui.e_2.a_2.b,
                        e2.n_2(elevation, actualShape, clip, ambient, spot)
                    )
                )
            else modifier
        }

        /** Shrinks both packed components by [amount], never below zero. */
        @JvmStatic
        fun shrinkBy(packed: Long, amount: Float): Long {
            // Each component is clamped at zero separately. Shrinking (10, 3) by 5 gives (5, 0).
            return packFloats(
                Math.max(0.0f, g2.a_2.b(packed) - amount),
                Math.max(0.0f, g2.a_2.c(packed) - amount)
            )
        }

        /** Converts a long read as unsigned to a double. */
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL).toDouble()
        }
    }
}
