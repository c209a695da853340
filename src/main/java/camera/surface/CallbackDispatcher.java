/*
 * Holds three loosely typed values and can act as several callback types: a camera transformation
 * listener, a listener-set event, an activity-created hook, a transport critical section, an
 * event-store database operation or a task continuation. Each callback method casts first, second
 * and third to the types it needs, so the constructing caller fixes the role. If the stored values
 * do not match the callback that is invoked, the cast fails with a ClassCastException.
 */
package camera.surface;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.util.Base64;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.adapter.SwitchContinuation;
import app.adapter.SwitchRunnable;

import app.config.FetchedConfig;

import app.tasks.Threads;

import camera.core.SurfaceOutput;
import camera.core.SurfaceRequest;
import camera.core.TransformationInfoImpl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import remoteconfig.RemoteConfig;

import transport.encoding.Encoding;
import transport.metrics.DroppedEvent;
import transport.priority.PriorityMapping;
import transport.runtime.LogEvent;
import transport.runtime.TransportContext;
import transport.scheduling.EventScheduler;
import transport.store.EventStore;
import transport.sync.SyncGuard;

public final class CallbackDispatcher implements SurfaceRequest.TransformationInfoListener, ListenerSet.Event, com.applovin.impl.sdk.utils.b_2.a_2, SyncGuard.CriticalSection, EventStore.Operation, Continuation {

    /**
     * What these hold depends on the callback invoked: the surface output in the transformation
     * listener, the event store in the database operation, the scheduler in the critical section.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackDispatcher(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo info) {
        SurfaceOutput surfaceOutput = (SurfaceOutput) this.first;
        EdgeSurface sourceSurface = (EdgeSurface) this.second;
        EdgeSurface targetSurface = (EdgeSurface) this.third;
        int requestRotation = info.getRotationDegrees();
        int outputRotation = surfaceOutput.getRotationDegrees();
        // This is the rotation the target needs relative to the output; a request of 90 and an
        // output of 270 give -180.
        int relativeRotation = requestRotation - outputRotation;
        // A mirrored source turns in the opposite direction, so 90 becomes -90.
        if (sourceSurface.mirroring) {
            relativeRotation = -relativeRotation;
        }
        // Brings any result, negative included, into 0..359: -180 gives 180 and -90 gives 270.
        int normalizedRotation = (relativeRotation % 360 + 360) % 360;
        Threads.checkMainThread();
        // Only a real change updates the target and notifies anyone; a repeated rotation does
        // nothing.
        if (targetSurface.rotationDegrees != normalizedRotation) {
            targetSurface.rotationDegrees = normalizedRotation;
            SurfaceRequest request = targetSurface.surfaceRequest;
            if (request != null) {
                Rect cropRect = targetSurface.cropRect;
                TransformationInfoImpl transformationInfo = new TransformationInfoImpl(cropRect, normalizedRotation, -1);
                SurfaceRequest.TransformationInfoListener listener;
                Executor executor;
                // The new info is stored and the listener and executor are read together under the
                // request lock, while the listener itself runs afterwards, outside the lock, on
                // its executor.
                synchronized (request.lock) {
                    request.transformationInfo = transformationInfo;
                    listener = request.transformationListener;
                    executor = request.listenerExecutor;
                }
                if (listener != null && executor != null) {
                    executor.execute(new SwitchRunnable(12, listener, transformationInfo));
                }
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        LogEvent event = (LogEvent) this.second;
        TransportContext transportContext = (TransportContext) this.third;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Database size is page_count times page_size, so 2000 pages of 4096 bytes make 8,192,000
        // bytes, checked against the configured maximum.
        long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        if (pageCount * pageSize >= eventStore.config.getMaxStorageSize()) {
            // A full store records one dropped event with reason CACHE_FULL and writes nothing.
            eventStore.recordDropped(1L, DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
            return -1L;
        }
        // Reuses a matching context row, or inserts one first so the event row can reference its
        // id.
        Long contextId = EventStore.findContextId(db, transportContext);
        if (contextId == null) {
            ContentValues values = new ContentValues();
            values.put("backend_name", transportContext.getBackendName());
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
            values.put("next_request_ms", (Integer) 0);
            if (transportContext.getExtras() != null) {
                // Extras are stored as Base64 with default flags; without extras the column is
                // left out.
                values.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
            }
            contextId = db.insert("transport_contexts", null, values);
        }
        long contextRowId = contextId.longValue();
        int maxInlineSize = eventStore.config.getMaxInlineSize();
        byte[] payload = event.getPayload().bytes;
        // Payloads up to maxInlineSize bytes stay in the events row; a larger one leaves an empty
        // payload there and goes to event_payloads instead.
        boolean inline = payload.length <= maxInlineSize;
        ContentValues values2 = new ContentValues();
        values2.put("context_id", Long.valueOf(contextRowId));
        values2.put("transport_name", event.getTransportName());
        values2.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
        values2.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        values2.put("payload_encoding", event.getPayload().encoding.name);
        values2.put("code", event.getCode());
        values2.put("num_attempts", (Integer) 0);
        values2.put("inline", Boolean.valueOf(inline));
        values2.put("payload", inline ? payload : new byte[0]);
        long eventId = db.insert("events", null, values2);
        if (!inline) {
            // The chunk count rounds up: 2500 bytes with a 1000-byte limit give 3 chunks, bytes
            // 0-999, 1000-1999 and 2000-2499, with sequence_num 1, 2 and 3.
            int chunkCount = (int) Math.ceil((double) payload.length / maxInlineSize);
            for (int i = 1; i <= chunkCount; i++) {
                byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxInlineSize, Math.min(i * maxInlineSize, payload.length));
                ContentValues values3 = new ContentValues();
                values3.put("event_id", Long.valueOf(eventId));
                values3.put("sequence_num", Integer.valueOf(i));
                values3.put("bytes", chunk);
                db.insert("event_payloads", null, values3);
            }
        }
        // Each metadata entry becomes one event_metadata row keyed by the event id; an empty map
        // adds none.
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues values4 = new ContentValues();
            values4.put("event_id", Long.valueOf(eventId));
            values4.put("name", (String) entry.getKey());
            values4.put("value", (String) entry.getValue());
            db.insert("event_metadata", null, values4);
        }
        return Long.valueOf(eventId);
    }

    @Override
    public final Object execute() {
        EventScheduler scheduler = (EventScheduler) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        LogEvent event = (LogEvent) this.third;
        scheduler.eventStore.persist(transportContext, event);
        scheduler.workScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override
    public final Object then(Task task) {
        Task resultTask;
        RemoteConfig remoteConfig = (RemoteConfig) this.first;
        Task fetchedTask = (Task) this.second;
        Task activatedTask = (Task) this.third;
        // A failed fetch or a null fetched config yields a task of false, and nothing is
        // activated.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            FetchedConfig fetched = (FetchedConfig) fetchedTask.getResult();
            if (activatedTask.isSuccessful()) {
                FetchedConfig activated = (FetchedConfig) activatedTask.getResult();
                // Only a successfully loaded, non-null activated config with the same version
                // stops activation; a failed activated task falls through.
                if (activated != null && fetched.version.equals(activated.version)) {
                    return Tasks.forResult(false);
                }
            }
            // Stores the fetched config as activated, then continues on the remote config
            // executor; that continuation's result becomes this task's result.
            resultTask = remoteConfig.activatedConfigs.put(fetched).continueWith(remoteConfig.executor, new SwitchContinuation(remoteConfig, 20));
        } else {
            resultTask = Tasks.forResult(false);
        }
        return resultTask;
    }

    @Override
    public final void invoke(Object obj) {
        // Passes the stored event time, format and decoder reuse evaluation, with the listener
        // being notified, to a static helper on DefaultAnalyticsCollector.
        DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third, (AnalyticsListener) obj);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // Forwards the three stored values and the new activity, cast to
        // MaxDebuggerAdUnitDetailActivity, to a debugger UI helper; any other activity type fails
        // the cast.
        com.applovin.impl.mediation.debugger.ui.a.c_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.first,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) this.second, (com.applovin.impl.sdk.o_2) this.third,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
