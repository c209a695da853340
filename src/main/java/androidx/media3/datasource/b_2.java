/*
 * A Callable that runs one of three jobs, chosen by the kind passed at construction, on the single
 * stored input. Kind 0 hands a byte array to DataSourceBitmapLoader.c, kind 1 turns a
 * HeartbeatStore's entries into a gzipped, Base64-encoded JSON string, and any other kind asks a
 * ComponentRegistry for its "firebase" provider. The input's type must match the kind, or the cast
 * fails. Any throwable, checked or not, leaves call() unwrapped through sneakyThrow.
 */
package androidx.media3.datasource;

import android.util.Base64OutputStream;

import components.ComponentRegistry;

import heartbeat.HeartbeatEntry;
import heartbeat.HeartbeatSnapshot;
import heartbeat.HeartbeatStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 implements Callable {
    /**
     * Job selector: 0 and 1 pick specific jobs, and every other value falls through to the
     * registry lookup.
     */
    public final int a;
    public final Object b;

    public b_2(Object input, int kind) {
        this.a = kind;
        this.b = input;
    }

    @Override
    public Object call() throws IOException, JSONException {
        try {
            int i = this.a;
            if (i == 0) {
                return DataSourceBitmapLoader.c((byte[]) this.b);
            }
            if (i != 1) {
                return ((ComponentRegistry) this.b).getProvider("firebase");
            }
            HeartbeatStore store = (HeartbeatStore) this.b;
            // Locking the store keeps the read of entries and the flush together against other
            // code that synchronizes on the same store.
            synchronized (store) {
                HeartbeatSnapshot snapshot = store.holder.get();
                // Entries are taken before the flush so that the payload carries what the store
                // held up to this point.
                ArrayList oldEntries = snapshot.entries();
                snapshot.flush();
                JSONArray allEntriesJson = new JSONArray();
                // Each entry becomes an object with its agent and its dates as an array; with no
                // entries, the payload still holds an empty heartbeats array and version "2".
                for (int i2 = 0; i2 < oldEntries.size(); i2++) {
                    HeartbeatEntry entry = (HeartbeatEntry) oldEntries.get(i2);
                    JSONObject entryJson = new JSONObject();
                    entryJson.put("agent", entry.agent());
                    entryJson.put("dates", new JSONArray(entry.dates()));
                    allEntriesJson.put(entryJson);
                }
                JSONObject fullPayload = new JSONObject();
                fullPayload.put("heartbeats", allEntriesJson);
                fullPayload.put("version", "2");
                String jsonString = fullPayload.toString();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 11 = URL_SAFE | NO_WRAP | NO_PADDING
                Base64OutputStream base64Out = new Base64OutputStream(baos, 11);
                try {
                    // Gzip sits on top of Base64, so the JSON bytes are compressed first and the
                    // compressed bytes are then encoded as text.
                    GZIPOutputStream gzipOut = new GZIPOutputStream(base64Out);
                    try {
                        gzipOut.write(jsonString.getBytes("UTF-8"));
                    } catch (Throwable th) {
                        try {
                            gzipOut.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    // Closing gzip writes its trailer; the Base64 stream must then be closed too,
                    // so that its last characters reach baos before they are read.
                    gzipOut.close();
                } catch (Throwable th3) {
                    try {
                        base64Out.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                base64Out.close();
                return baos.toString("UTF-8");
            }
        } catch (Throwable th5) {
            // Rethrows without wrapping, so a caller sees the original IOException, JSONException
            // or runtime error.
            throw sneakyThrow(th5);
        }
    }

    /**
     * Generic erasure makes the cast to T unchecked, letting a checked exception be thrown from a
     * method that does not declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
