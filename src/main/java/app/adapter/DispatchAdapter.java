/*
 * Routes many unrelated callback interfaces through one object whose type code, fixed at
 * construction, picks the branch that each switching method runs. apply, encode, accept, evaluate,
 * fromMediaBundle and fromBundle switch on that code, and any code without its own case falls to
 * the default branch. map, test and release ignore the code. Callers must build the adapter with
 * the code for the interface they call, because a mismatched code runs the default branch.
 */
package app.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.az;
import com.google.android.material.textfield.TextInputLayout;

import mapping.Mapper.Options.Mode;

import java.util.List;

public final class DispatchAdapter implements functions.Listener, CaptureHelper.Callback.Listener, mapping.Mapper, color.Processor, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, Id3Decoder.FramePredicate, filter.Filter.Predicate, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.g.e.g_2.a_2, transport.Transports.Listener, TextInputLayout.e_2 {
    // Selects which implementation each method runs.
    public final int type;

    /**
     * No check is made on type, so any int is accepted, and an unlisted one selects each method's
     * default branch.
     */
    public DispatchAdapter(int type) {
        this.type = type;
    }

    @Override
    public mapping.Output map(mapping.Input input) {
        // Always uses the default mode, whatever type is set.
        return mapping.Mappers.create(input, Mode.DEFAULT);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return Boolean.TRUE;
            default:
                // Any type other than 0 needs obj to be an SQLiteDatabase, and another object
                // makes this cast throw ClassCastException.
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                readers.Reader reader = transport.Transports.reader;
                // The join keeps only contexts that at least one event references, and distinct
                // collapses a context with several events into one row before the list parser
                // builds the result.
                return (List) transport.Transports.toList(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new parsers.ListParser(29));
        }
    }

    @Override
    public boolean test(TotalCaptureResult totalCaptureResult) {
        int i = CaptureHelper.State.flag;
        // Delegates with the flag set to true.
        return CaptureHelper.check(totalCaptureResult, true);
    }

    @Override
    public double encode(double d) {
        switch (this.type) {
            case 4:
                float[] values = color.ColorData.values;
                double abs = Math.abs(d);
                double d2;
                // The curve is linear below the threshold and a power law above it. The sign is
                // stripped first and restored by copySign, so negative inputs mirror positive
                // ones. For example, d = -0.001 gives abs 0.001, which is under the threshold, so
                // d2 = 0.001 / 0.0774 ≈ 0.0129 and the result is about -0.0129.
                if (abs >= 0.0031308049535603718d) {
                    d2 = (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
                } else {
                    d2 = abs / 0.07739938080495357d;
                }
                return Math.copySign(d2, d);
            default:
                // Other types return the value unchanged.
                return d;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 14:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            default:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
                return;
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.type) {
            case 17:
                return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
            case 18:
                return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
            default:
                // Types 17 and 18 pick the first two predicates, and every other type uses this
                // fallback.
                return com.applovin.exoplayer2.g.e.g_2.c(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override
    public Bundleable fromMediaBundle(Bundle bundle) {
        switch (this.type) {
            case 6:
                return DeviceInfo.a(bundle);
            case 7:
                return MediaItem.AdsConfiguration.a(bundle);
            case 8:
                return MediaItem.LocalConfiguration.a(bundle);
            case 9:
                return MediaMetadata.a(bundle);
            case 10:
                return Player.Commands.a(bundle);
            case 11:
                return Timeline.a(bundle);
            case 12:
                return TrackSelectionOverride.a(bundle);
            case 13:
                return VideoSize.a(bundle);
            default:
                // Only types 6 to 13 have their own factory, and every other code builds a
                // TrackGroupArray.
                return TrackGroupArray.a(bundle);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.type) {
            case 20:
                return ac_2.b(bundle);
            case 21:
                return new ak_2(bundle);
            case 22:
                return aq.b(bundle);
            case 23:
                return az.c(bundle);
            case 26:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            default:
                // Codes 24 and 25 have no case here, so they land in this default along with any
                // other unlisted code.
                return com.applovin.exoplayer2.p_2.b(bundle);
        }
    }

    @Override
    public void release() {
        // Calls the static release routine.
        DrmSessionManager.DrmSessionReference.c();
    }
}
