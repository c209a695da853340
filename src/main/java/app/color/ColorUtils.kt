package app.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import channels.cancelConsumed
import clock.TimeSource
import collection.SortedEntries
import collectors.FailedCollector
import colorspace.ArgbConverter
import events.EventSource
import installation.id.Symbol
import jobs.BoxedBoolean
import jobs.FailureWrapper
import kotlin.math.pow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import text.Bounds
import windowinsets.InsetsEffect
import windowinsets.InsetsHolder
import windowinsets.ViewInsets

object ColorUtils : TimeSource {

   /**
    * Returns the Y value (0f to 100f) of XYZ for an L* of 50.
    */
   fun middleGrayLuminance(): Float {
      // (66 / 116)³ ≈ 0.1842, so the result is about 18.42.
      val i = (50 + 16).toDouble() / 116
      return i.pow(3.0).toFloat() * 100
   }

   /**
    * Convert RGB channel (in 0..255 range) to Y for XYZ luminance.
    *
    * @param index between 0..255
    * @return Y for XYZ luminance (0f to 100f inclusive)
    */
   fun channelToLuminance(index: Int): Float {
      val k = index / 255f
      // For 128, k ≈ 0.502, which gives about 21.59. Values at or below 0.04045 use the linear
      // branch.
      val a = if (k > 0.04045f) ((k + 0.055f) / (1 + 0.055f)).pow(2.4f) else k / 12.92f
      return a * 100
   }

   val cat02Matrix = arrayOf<FloatArray>(
      floatArrayOf(0.401288f, 0.650173f, -0.051461f),
      floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
      floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
   )

   // These Coefficients are the inverse of _cat02Matrix_
   val cat02InverseMatrix = arrayOf<FloatArray>(
      floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
      floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
      floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
   )


   // D65 white point
   val whitePointD65 = floatArrayOf(95.047f, 100.0f, 108.883f)


   val srgbToXyzMatrix = arrayOf<FloatArray>(
      floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
      floatArrayOf(0.2126f, 0.7152f, 0.0722f),
      floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
   )

   /**
    * Converts an L* value to an ARGB color; below 1 gives black, above 99 gives white.
    */
   fun labToArgb(l: Float): Int {
      return if (l < 1f) {
         -0x1000000
      } else if (l > 99f) {
         -0x1
      } else {
         // The branches meet at l = 8, where cL³ equals 0.008856452. For l = 50, cL ≈ 0.569 and Y
         // ≈ 18.42.
         val cL = (l + 16) / 116
         val a =
            if (l > 8f) cL * cL * cL else l / 903.2963f

         val b = cL * cL
         val b2 = if (b * cL > 0.008856452f) {
            b * cL
         } else {
            (cL * 116 - 16) / 903.2963f
         }

         val c = (cL * cL * cL)
         val cEz = c <= 0.008856452f
         val c2 = if (cEz) {
            (cL * 116 - 16) / 903.2963f
         } else {
            c
         }

         // Each normalized component is scaled by the D65 white point, giving XYZ with Y in
         // 0..100.
         ArgbConverter.toArgb(b2 * whitePointD65[0], a * whitePointD65[1], c2 * whitePointD65[2])
      }
   }

   val completingAlreadyState = Symbol("COMPLETING_ALREADY")
   val completingWaitingChildrenState =
      Symbol("COMPLETING_WAITING_CHILDREN")
   val completingRetryState = Symbol("COMPLETING_RETRY")
   val tooLateToCancelState = Symbol("TOO_LATE_TO_CANCEL")

   val sealedState: Symbol = Symbol("SEALED")

   val falseBox: BoxedBoolean = BoxedBoolean(false)
   val trueBox: BoxedBoolean = BoxedBoolean(true)


   @Composable
   fun CompilerFalseMutableState(key: EventSource): MutableState<Boolean> {
      val state =
         remember { mutableStateOf(false) }
      LaunchedEffect(key, block = { state })

      return state
   }

   /**
    * Sends every element of [channel] to [collector]; when [consume] is set the channel
    * is cancelled afterwards, with the failure if one occurred.
    */
   suspend fun <T> emitAll(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
      // The stored error is thrown before the channel is touched, so the channel is not cancelled
      // even when consume is set.
      if (collector is FailedCollector) throw collector.error
      var cause: Throwable? = null
      try {
         for (element in channel) {
            collector.emit(element)
         }
      } catch (e: Throwable) {
         cause = e
         // Rethrowing after recording the cause lets finally cancel the channel with that failure.
         throw e
      } finally {
         if (consume) channel.cancelConsumed(cause)
      }
   }

   @Suppress("NOTHING_TO_INLINE")
   inline fun Any?.unwrapFail(): Any? {
      // Null and non-wrapper values pass through unchanged. A wrapper whose cause is null is
      // returned as itself.
      return (this as? FailureWrapper)?.cause ?: this
   }

   /**
    * Binary search for the entry whose key range contains [searchedKey].
    */
   fun findIndexByKey(searchedKey: Int, entries: SortedEntries): Int {
      // Expects entries sorted ascending by key. It returns the index of the last entry whose key
      // is at most searchedKey. Below the first key, and for an empty list, it returns 0. With
      // keys 0, 10, 20: 15 gives 1, 25 gives 2, 5 gives 0.
      var left = 0
      var right = entries.size - 1
      while (left < right) {
         // Writing the midpoint this way keeps left + right from overflowing Int.
         val middle = (right - left) / 2 + left
         val middleKey = entries.content[middle].key
         if (searchedKey == middleKey) {
            left = middle
            break
         }
         if (searchedKey < middleKey) {
            right = middle - 1
         } else {
            left = middle + 1
            // left stays within right here, so this read is in bounds. If the next key is already
            // past the target, middle holds the range.
            if (searchedKey < entries.content[left].key) {
               left = middle
               break
            }
         }
      }

      return left
   }

   @Composable
   fun rememberWindowInsets(): ViewInsets {
      val view = LocalView.current

      // The holders map is shared across compositions, so access is locked. Each View keeps a
      // single InsetsHolder.
      val insets = synchronized(InsetsHolder.holders) {
         InsetsHolder.holders.getOrPut(view) { InsetsHolder(view) }
      }

      DisposableEffect(insets, InsetsEffect(insets, view))

      return insets.insets
   }

   /**
    * Returns 3 when [bounds] reaches [Bounds.threshold] and [style] is 1, 1 when only the
    * threshold is reached, 2 when only the style is 1, otherwise 0.
    */
   fun classifyOverlap(bounds: Bounds, style: Int): Int {
      val reachesThreshold = bounds >= Bounds.threshold
      val isStyleOne = style == 1

      return when {
         isStyleOne && reachesThreshold -> 3
         !reachesThreshold -> if (isStyleOne) 2 else 0
         else -> 1
      }
   }

   lateinit var instance: ColorUtils


   /**
    * The source has millisecond precision, so the last three digits are always zero.
    */
   override fun currentTimeMicros(): Long = System.currentTimeMillis() * 1000L
}
