/*
 * A single Runnable that holds three untyped arguments and a kind code; run() switches on the
 * kind, casts the arguments to the types that case expects, and makes one call. Many unrelated
 * deferred actions can therefore be passed to executors as one class. Nothing is checked at
 * construction, so a caller that pairs a kind with the wrong arguments gets a ClassCastException
 * only when the runnable executes.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import cameraimpl.CaptureCallback;
import delegating.DelegatingExecutor;
import delegating.DelegatingFuture;
import futures.InputFuture;
import futures.ResultCallback;
import futures.SettableResult;
import gauges.ProcessState;
import messaging.IntentWorker;
import perfsession.PerfSession;
import taskutil.TaskUtils;

public final class DispatchRunnable implements Runnable {
    /**
     * Kinds 0 to 10 have their own cases; any other value runs the default branch.
     */
    public final int kind;

    /**
     * The meaning and order of the three arguments depend entirely on kind, for example control,
     * executor and callback for kind 0.
     */
    public DispatchRunnable(Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;


    @Override
    public final void run() {
        switch (this.kind) {
            // Adds the callback to the list and also maps it to its executor, so the two
            // collections stay paired for each registered callback.
            case 0:
                CameraControl cameraControl = (CameraControl) this.firstArg;
                Executor executor = (Executor) this.secondArg;
                CaptureCallback captureCallback = (CaptureCallback) this.thirdArg;
                CameraControl.CallbackSet callbackSet = cameraControl.captureCallbacks;
                callbackSet.callbacks.add(captureCallback);
                callbackSet.executors.put(captureCallback, executor);
                return;
            case 1:
                Util.d((InputFuture) this.firstArg, (SettableResult) this.secondArg, (ResultCallback) this.thirdArg);
                return;
            case 2:
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.firstArg;
                OfflineLicenseHelper.d((DrmSession) this.secondArg, offlineLicenseHelper, (SettableResult) this.thirdArg);
                return;
            case 3:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.firstArg, (MediaSourceEventListener) this.secondArg, (MediaLoadData) this.thirdArg);
                return;
            case 4:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.firstArg, (Format) this.secondArg, (DecoderReuseEvaluation) this.thirdArg);
                return;
            case 5:
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) this.firstArg, (com.applovin.exoplayer2.h.q_2) this.secondArg, (com.applovin.exoplayer2.h.m_2) this.thirdArg);
                return;
            case 6:
                DelegatingExecutor delegatingExecutor = (DelegatingExecutor) this.firstArg;
                // Wraps the runnable and its completer in a kind-3 q_2 and hands that wrapper to
                // the delegate executor instead of running it on the current thread.
                delegatingExecutor.delegate.execute(new com.applovin.exoplayer2.m.q_2(3, (Runnable) this.secondArg, (DelegatingFuture.Completer) this.thirdArg));
                return;
            case 7:
                Callable callable = (Callable) this.firstArg;
                Executor continuationExecutor = (Executor) this.secondArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.thirdArg;
                ExecutorService executorService = TaskUtils.EXECUTOR;
                // Runs the callable on the current thread. The returned Task's outcome is then
                // copied into the completion source by ObjectCallback kind 19 on
                // continuationExecutor. If call() throws, or returns null so that continueWith
                // throws a NullPointerException, the catch fails the source with that exception
                // instead.
                try {
                    ((Task) callable.call()).continueWith(continuationExecutor, new ObjectCallback(taskCompletionSource, 19));
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                    return;
                }
            case 8:
                IntentWorker intentWorker = (IntentWorker) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.thirdArg;
                int flags = IntentWorker.DEFAULT_FLAGS;
                intentWorker.getClass();
                // The finally clause completes the source with null whether handleIntent returns
                // or throws; a thrown exception still leaves run() after the result is set.
                try {
                    intentWorker.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource2.setResult(null);
                }
            case 9:
                SessionManager.c((SessionManager) this.firstArg, (Context) this.secondArg, (PerfSession) this.thirdArg);
                return;
            case 10:
                GaugeManager.c((GaugeManager) this.firstArg, (String) this.secondArg, (ProcessState) this.thirdArg);
                return;
            default:
                // Reached for every kind outside 0 to 10, not just for 11.
                SdkProperties.a((IUnityAdsInitializationListener) this.firstArg, (UnityAds.UnityAdsInitializationError) this.secondArg, (String) this.thirdArg);
                return;
        }
    }
}
