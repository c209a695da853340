/*
 * Checks UrlCodec's two encodings used for route arguments. Base64 output must contain no '+', '/'
 * or newline and must decode back to the same bytes. URI encoding must percent-escape reserved
 * characters.
 */
package app.util.encoding

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlCodecTest {

    @Test
    fun base64IsUrlSafeAndRoundTrips() {
        // 0xFB 0xFF would be "+/8=" in the standard alphabet: both signs would break a route.
        val bytes = byteArrayOf(0xFB.toByte(), 0xFF.toByte(), 0x00, 0x41)
        val encoded = UrlCodec.encodeBase64(bytes)
        assertFalse(encoded.contains('+') || encoded.contains('/') || encoded.contains('\n'))
        assertArrayEquals(bytes, UrlCodec.decodeBase64(encoded))
    }

    @Test
    fun routeArgumentsEscapeReservedCharacters() {
        // The slash becomes %2F and the space becomes %20 rather than '+'.
        assertEquals("a%2Fb%20c", UrlCodec.encodeUri("a/b c"))
    }
}
