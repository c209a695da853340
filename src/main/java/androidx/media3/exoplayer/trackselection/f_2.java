/*
 * A set of small static helpers that build strings, compute hashes, forward log text to q_2.c and
 * call other objects in a fixed order. The class also answers three callbacks with no state of its
 * own. The image callback drains and closes one image, the mapper hands cues to
 * CuesWithTimingSubtitle.a, and the bundle creator rebuilds selector parameters through
 * DefaultTrackSelector.Parameters.a.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Bundleable;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import capture.ImageReaderProxy;

import com.applovin.exoplayer2.l.q_2;

import functions.Mapper;

import imaging.ImageProxy;

import render.RequestRenderer;

import app.adsettings.Composer;
import app.adsettings.FlagSink;
import app.adsettings.Request;

// Shared string, logging and call helpers, plus single-method adapters.
public final class f_2 implements Bundleable.Creator, Mapper, ImageReaderProxy.OnImageAvailableListener {
    /**
     * Long.hashCode XORs the high and low 32 bits; for value 5, offset 1 and multiplier 31 this
     * gives (5 + 1) * 31 = 186, and larger results wrap around in int.
     */
    public static int b(long value, int offset, int multiplier) {
        return (Long.hashCode(value) + offset) * multiplier;
    }

    /**
     * String concatenation turns a null prefix into the text "null".
     */
    public static String c(String prefix, long value) {
        return prefix + value;
    }

    public static String d(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * Appends onto the caller's builder, which keeps the added text; the returned string includes
     * anything the builder held before.
     */
    public static String e(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Rendering comes before composer.apply, and flags goes to render while value goes only to
     * apply.
     */
    public static void f(int flags, RequestRenderer renderer, Request request, Composer composer, int value) {
        renderer.render(request, composer, flags);
        composer.apply(value);
    }

    /**
     * The tag is the last parameter here but the first argument passed to q_2.c, with message and
     * value joined into one string.
     */
    public static void g(String message, int value, String tag) {
        q_2.c(tag, message + value);
    }

    public static void h(String message, String detail, String tag) {
        q_2.c(tag, message + detail);
    }

    /**
     * The four flags go to the sink one at a time in argument order.
     */
    public static void i(FlagSink sink, boolean first, boolean second, boolean third, boolean fourth) {
        sink.put(first);
        sink.put(second);
        sink.put(third);
        sink.put(fourth);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        // try-with-resources closes the image on exit and skips closing when acquireLatestImage
        // returns null, in which case the log shows "null".
        try (ImageProxy image = reader.acquireLatestImage()) {
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
        } catch (IllegalStateException e) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        }
    }

    @Override
    public Object apply(Object obj) {
        return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.Parameters.a(bundle);
    }
}
