/*
 * Implements many single-method callback interfaces in one class around a target object and a kind
 * code. Each interface method casts the target to the type that method needs. Only apply,
 * attachCompleter and execute switch on kind; every other method ignores it and always treats the
 * target as one fixed type. A creator must therefore pair the kind with the interface the object
 * will be called through; for example, DispatchRunnable builds kind 19 for use as a Task
 * continuation.
 */
package app.adapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import analytics.BundleForwarder;
import bundles.BundleBuilder;
import callbackfuture.CallbackFuture;
import camera.CaptureProcessorPipeline;
import camera.ImageCaptureCase;
import camera.ProcessingImageReader;
import cameraimpl.DeferrableSurface;
import cameraimpl.LogCalls;
import capture.CaptureCounter;
import checks.NullChecks;
import colorspace.TransferFunction;
import colorspace.TransferParameters;
import consent.ConsentError;
import consent.ConsentInfo;
import dispatch.Notifier;
import events.BundleReceiver;
import eventstore.EventStore;
import eventstore.StoreMaintainer;
import functions.UnaryFunction;
import logging.Logger;
import precondition.Preconditions;
import preview.TextureViewImpl;
import runtime.TransportContext;
import scheduling.WorkInitializer;
import sessions.EventGdtLogger;
import sessions.SessionEvent;
import sessions.SessionEvents;
import strings.StringBuilders;
import subtitle.CueDecoder;
import sync.SynchronizationGuard;
import taskutil.TaskUtils;
import text.Charsets;
import tracking.AdsSdk;
import transport.Encoding;
import transport.PayloadTransformer;
import webmessage.MessageListener;
import webmessage.WebMessage;
import webreply.ReplyProxy;

public final class ObjectCallback
        implements CallbackFuture.Resolver, ImageCaptureCase.Pipeline.Listener, TransferFunction, ListenerSet.Event,
        Consumer, com.applovin.exoplayer2.h.s_2.a_2, SynchronizationGuard.CriticalSection, EventStore.Operation,
        BundleReceiver, Continuation, PayloadTransformer, MessageListener.Handler,
        ConsentInfo.UpdateFailureListener, Notifier.Callback {
    /**
     * Consulted only by apply, attachCompleter and execute.
     */
    public final int kind;

    /**
     * Its runtime type must match the method that will be invoked and, for the switching methods,
     * the kind.
     */
    public final Object target;

    public ObjectCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        ((CueDecoder.Output) this.target).onCues((CuesWithTiming) obj);
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 16 and 17 are event-store database steps; every other kind encodes a session event
        // into bytes.
        switch (this.kind) {
            case 16:
                EventStore eventStore = (EventStore) this.target;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = EventStore.ENCODING;
                eventStore.getClass();
                // Clears the dropped-event table first and then stamps the current clock time as
                // the last metrics upload. Both statements run on the database passed in.
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                return null;
            case 17:
                // Groups cursor rows by the long in column 0 into a set per key, creating the set
                // on first sight. For example, rows (5,a,b), (5,c,d), (7,a,b) yield key 5 with two
                // entries and key 7 with one. The loop reads the cursor to its end but does not
                // close it.
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) obj;
                Encoding encoding2 = EventStore.ENCODING;
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(key));
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(key), set);
                    }
                    set.add(new EventStore.Entry(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            default:
                EventGdtLogger eventLogger = (EventGdtLogger) this.target;
                SessionEvent sessionEvent = (SessionEvent) obj;
                eventLogger.getClass();
                SessionEvents.INSTANCE.getClass();
                // The encoded string is logged at debug level and returned as bytes in
                // Charsets.DEFAULT.
                String encodedString = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                NullChecks.checkExpressionValue(encodedString, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: " + encodedString);
                byte[] bytes = encodedString.getBytes(Charsets.DEFAULT);
                NullChecks.checkExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
        }
    }

    @Override
    public final Object attachCompleter(CallbackFuture.Completer completer) {
        // Stores the completer on the target so that the target can finish the future later; the
        // returned string only labels the future. Kind 3 and any other unlisted value take the
        // default TextureViewImpl branch. Kinds 4 and 5 still reach their own cases, because
        // default matches only values without a case.
        switch (this.kind) {
            case 0:
                CapturePipeline.ResultWaiter resultWaiter = (CapturePipeline.ResultWaiter) this.target;
                resultWaiter.completer = completer;
                return "waitFor3AResult";
            case 1:
                CaptureSession captureSession = (CaptureSession) this.target;
                // The check and the assignment run under the session lock, so they cannot
                // interleave with other code that holds that lock.
                synchronized (captureSession.lock) {
                    // Requires that no release completer is stored yet, so a session accepts only
                    // one.
                    Preconditions.checkState("Release completer expected to be null", captureSession.releaseCompleter == null);
                    captureSession.releaseCompleter = completer;
                    return "Release[session=" + captureSession + "]";
                }
            case 2:
                CaptureProcessorPipeline processorPipeline = (CaptureProcessorPipeline) this.target;
                synchronized (processorPipeline.lock) {
                    processorPipeline.closeCompleter = completer;
                }
                return "CaptureProcessorPipeline-close";
            default:
                TextureViewImpl textureView = (TextureViewImpl) this.target;
                textureView.nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            case 4:
                ProcessingImageReader imageReader = (ProcessingImageReader) this.target;
                synchronized (imageReader.lock) {
                    imageReader.closeCompleter = completer;
                }
                return "ProcessingImageReader-close";
            case 5:
                DeferrableSurface surface = (DeferrableSurface) this.target;
                synchronized (surface.lock) {
                    surface.terminationCompleter = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
        }
    }

    @Override
    public final void deliverBundle(Bundle bundle) {
        ((BundleForwarder) this.target).receiver.deliverBundle(bundle);
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 13:
                return ((StoreMaintainer) this.target).cleanUp();
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                for (TransportContext transportContext : workInitializer.eventStore.loadActiveContexts()) {
                    workInitializer.workScheduler.schedule(transportContext, 1);
                }
                return null;
        }
    }

    /**
     * On API 26 and above, zeroes the queued count and then the in-flight count, each under its
     * own hold of the counter lock; on older versions it does nothing. Between the two blocks
     * another thread can see queued at zero while in-flight is unchanged.
     */
    public final void onEvent(ImageCaptureCase.Event event) {
        CaptureCounter counter = (CaptureCounter) this.target;
        ImageCaptureCase.Defaults defaults = ImageCaptureCase.DEFAULTS;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            synchronized (counter.lock) {
                counter.queuedCount = 0;
            }
            synchronized (counter.lock) {
                counter.inFlightCount = 0;
            }
        }
    }

    @Override
    public final double transfer(double x) {
        TransferParameters params = (TransferParameters) this.target;
        double b = params.b;
        double c = params.c;
        double d = params.d;
        double e = params.e;
        double f = params.f;
        double g = params.g;
        double a = params.a;
        return x >= e ? Math.pow((b * x) + c, a) + f : (d * x) + g;
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError error) {
        UnaryFunction onCompleted = (UnaryFunction) this.target;
        NullChecks.checkParameter(onCompleted, "$onCompleted");
        Bundle trackedBundle = androidx.media3.common.h0_2.b(AdsSdk.INSTANCE);
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.put("haki_consent_gdpr_error", error.toString());
        Bundle eventBundle = bundleBuilder.bundle;
        Iterator iterator = androidx.media3.common.util.a_2.f(eventBundle, "keySet()");
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            androidx.appcompat.widget.d_2.i(eventBundle, key, 100, trackedBundle, key);
        }
        BundleBuilder failureBuilder = android.support.v4.media.session.d_2.b(trackedBundle, "haki_consent_gdpr_update_failed");
        failureBuilder.put("haki_consent_gdpr_error", error.toString());
        BaseBundle failureBundle = failureBuilder.bundle;
        StringBuilder builder = StringBuilders.startWith("haki_consent_gdpr_update_failed", ' ');
        String json;
        // An empty failure bundle produces just the event name followed by a space.
        if (failureBundle.size() > 0) {
            AdsSdk.INSTANCE.getClass();
            json = AdsSdk.GSON.toJson(failureBundle);
        } else {
            json = "";
        }
        String str = builder.append(json).toString();
        Logger.LogChannel channel = Logger.CHANNEL;
        channel.tag("HakiTracker");
        LogCalls.log(channel, str, new Object[0], str);
        onCompleted.invoke(error);
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = TaskUtils.EXECUTOR;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        if (exception == null) {
            return null;
        }
        taskCompletionSource.setException(exception);
        return null;
    }

    @Override
    public final void handleInvocation(WebView webView, WebMessage message, Uri uri, boolean mainFrame, ReplyProxy replyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleInvocation(webView, message, uri, mainFrame, replyProxy);
    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        // Passes the target Tracks and the listener given by ListenerSet to SimpleBasePlayer.h0
        // for each notified listener.
        SimpleBasePlayer.h0((Tracks) this.target, (Player.Listener) obj);
    }
}
