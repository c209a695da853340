/*
 * Packs many small single-method callbacks into one class. The constructor stores a kind code and
 * a target object, and each interface method casts target to the type it expects and acts on it,
 * switching on kind where one method serves several callers. The paths cover camera precapture and
 * future completers, colour transfer curves, injected crash-reporting components, consent logging,
 * Tasks continuations for report upload and messaging registration, and media listener forwarding.
 * The kind must match the target's type, because a wrong pairing fails with a ClassCastException
 * at the cast.
 */
package app.adapter;

import android.hardware.camera2.CaptureRequest;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import analytics.DeferredAnalytics;
import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;
import camera.surface.SurfaceOutputImpl;
import camera2.RequestOptions;
import cameracore.CameraInactiveException;
import cameracore.ImagePipeline;
import cameraimpl.CaptureConfig;
import cameraimpl.LogFacade;
import cameraimpl.MutableOptions;
import cameraimpl.Options;
import capture.CaptureRequestFuture;
import colorspace.RgbSpace;
import colorspace.TransferCurve;
import colorspace.TransferParameters;
import consent.ConsentInfo;
import crashlog.CrashLogger;
import crashlytics.ReportWithSession;
import crashlytics.ReportingCoordinator;
import crashnative.NativeComponent;
import crashnative.NativeComponentProxy;
import crashnative.RolloutsSubscriber;
import events.EventCallback;
import functions.Function1;
import futures.FutureAdapter;
import inject.Deferred;
import inject.Provider;
import jvm.Intrinsics;
import logging.Logger;
import messaging.RegistrationClient;
import params.BundleBuilder;
import ranges.RangeUtils;
import remoteconfig.RolloutsInterop;
import text.StringUtils;
import tracker.EventTracker;
import work.TaskFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

public final class MultiCallback implements FutureAdapter.Resolver, ImagePipeline.Stage.Callback, TransferCurve, ListenerSet.IterationFinishedEvent, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Consumer, com.applovin.exoplayer2.l.p_2.a_2, EventCallback, BreadcrumbSource, Deferred.Handler, Continuation, SuccessContinuation, ConsentInfo.UpdateSuccessListener {
    /**
     * Selects the branch in the methods that switch on it; the values handled here are 0, 3, 5, 14
     * and 16, and every other value falls to that method's default branch.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // breadcrumbs.BreadcrumbSource
    public final void registerListener(BreadcrumbListener listener) {
        // Under the analytics lock, a listener is queued in pendingListeners while the current
        // source is the disabled placeholder, so it can be attached later; it is registered with
        // the current source in either case.
        DeferredAnalytics analytics = (DeferredAnalytics) this.target;
        synchronized (analytics) {
            boolean disabled = analytics.source instanceof DisabledBreadcrumbSource;
            if (disabled) {
                analytics.pendingListeners.add(listener);
            }
            analytics.source.registerListener(listener);
        }
    }

    @Override // futures.FutureAdapter.Resolver
    public final Object startCapture(FutureAdapter.Completer completer) {
        // The returned string labels the future; case 3 and the default branch only hand the
        // completer to the target, which resolves it later.
        switch (this.kind) {
            case 0:
                CapturePipeline.AePreCaptureTask task = (CapturePipeline.AePreCaptureTask) this.target;
                MeteringControl metering = task.cameraControl.meteringControl;
                // With metering inactive, the completer fails at once and no request is sent.
                if (!metering.active) {
                    completer.setException(new CameraInactiveException("Camera is not active."));
                } else {
                    CaptureConfig.Builder builder = new CaptureConfig.Builder();
                    builder.templateType = metering.template;
                    // The precapture request reuses the repeating surface and the metering
                    // template, and sets the AE precapture trigger to 1, the Camera2 start value.
                    builder.useRepeatingSurface = true;
                    MutableOptions options = MutableOptions.create();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer intOne = 1;
                    options.insertOption(RequestOptions.createOption(key), intOne);
                    builder.addOptions(new RequestOptions(Options.from(options)));
                    // PrecaptureCallback receives the completer, tying the future's outcome to
                    // this one-shot request.
                    builder.addCaptureCallback(new PrecaptureCallback(completer));
                    metering.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                }
                // This flag is set on both branches, including the inactive-camera failure.
                task.state.precaptureTriggered = true;
                return "AePreCapture";
            case 3:
                ((CaptureRequestFuture) this.target).completer = completer;
                return "CaptureCompleteFuture";
            default:
                ((SurfaceOutputImpl) this.target).completer = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override // inject.Deferred.Handler
    public final void handle(Provider provider) {
        // Case 14 publishes the native crash component into the proxy's holder once the provider
        // resolves; any other kind registers the rollouts subscriber with the provided interop.
        switch (this.kind) {
            case 14:
                NativeComponentProxy proxy = (NativeComponentProxy) this.target;
                proxy.getClass();
                byte debugLevel = 3;
                // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", debugLevel)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable) null);
                }
                proxy.component.set((NativeComponent) provider.get());
                return;
            default:
                RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
                ((RolloutsInterop) provider.get()).registerSubscriber(subscriber);
                byte logLevel = 3;
                if (Log.isLoggable("FirebaseCrashlytics", logLevel)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", (Throwable) null);
                }
                return;
        }
    }

    @Override // colorspace.TransferCurve
    public final double applyCurve(double x) {
        // Case 5 clamps the input into the colour space's [min, max] before delegating to its
        // transfer curve; for example, x = 1.2 with range [0, 1] is evaluated as 1.0.
        switch (this.kind) {
            case 5:
                RgbSpace rgb = (RgbSpace) this.target;
                return rgb.transfer.applyCurve(RangeUtils.clamp(x, rgb.min, rgb.max));
            default:
                TransferParameters params = (TransferParameters) this.target;
                double scale = params.scale;
                double offset = params.offset;
                double linearScale = params.linearScale;
                double threshold = params.threshold;
                double gamma = params.gamma;
                // The curve is piecewise: linear below the threshold and a power curve from it
                // upward. With scale 1, offset 0, gamma 2 and threshold 0.5, x = 0.6 gives 0.36;
                // with linearScale 0.5, x = 0.2 gives 0.1.
                if (x >= threshold) {
                    return Math.pow((scale * x) + offset, gamma);
                }
                return x * linearScale;
        }
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Runs once consent info updates: it builds an event named haki_consent_gdpr_updated from
        // the tracker's consent bundle, logs it, then calls onCompleted with null.
        Function1 onCompleted = (Function1) this.target;
        Intrinsics.checkNotNullParameter(onCompleted, "$onCompleted");
        Bundle consent = androidx.media3.common.h0_2.b(EventTracker.instance);
        BundleBuilder bundleBuilder = new BundleBuilder();
        Bundle previousParams = bundleBuilder.bundle;
        // Each key of the new builder's bundle is handed, together with the consent bundle, to a
        // helper before the event is built.
        Iterator it = androidx.media3.common.util.a_2.f(previousParams, "keySet()");
        while (it.hasNext()) {
            String str = (String) it.next();
            androidx.appcompat.widget.d_2.i(previousParams, str, 100, consent, str);
        }
        BundleBuilder bundleBuilder2 = android.support.v4.media.session.d_2.b(consent, "haki_consent_gdpr_updated");
        BaseBundle eventParams = bundleBuilder2.bundle;
        StringBuilder sb = StringUtils.builderWith("haki_consent_gdpr_updated", ' ');
        int size = eventParams.size();
        // The log line is the event name and a space, followed by the params as JSON only when
        // there are any; an empty bundle leaves just the name and the trailing space.
        String stringSafeAddSpace = "";
        if (size > 0) {
            stringSafeAddSpace = EventTracker.gson.toJson(eventParams);
        }
        sb.append(stringSafeAddSpace);
        String description = sb.toString();
        Logger.Root logger = Logger.root;
        logger.tag("HakiTracker");
        LogFacade.log(logger, description, new Object[0], description);
        // onCompleted is called after logging, whatever the bundle holds.
        onCompleted.invoke(null);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Ignores the Void result of the preceding task and chains a new task from the factory, so
        // that task runs only after success.
        TaskFactory factory = (TaskFactory) this.target;
        Void ignored = (Void) obj;
        return factory.create();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws IOException {
        // Case 16 turns an upload task into a Boolean; the default branch turns a registration
        // response bundle into a token string or an IOException.
        switch (this.kind) {
            case 16:
                ReportingCoordinator coordinator = (ReportingCoordinator) this.target;
                coordinator.getClass();
                boolean enqueued = true;
                // A failed task is logged with its exception and yields false, and no file is
                // touched.
                if (!task.isSuccessful()) {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueued = false;
                }
                boolean successful = enqueued;

                if (successful) {
                    ReportWithSession report = (ReportWithSession) task.getResult();
                    CrashLogger logger = CrashLogger.defaultLogger;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
                    File priorityFile = report.getReportFile();
                    // The report file is deleted only after the report is enqueued; a failed
                    // delete is logged as a warning, but the method still returns true.
                    boolean delete = priorityFile.delete();
                    if (delete) {
                        StringBuilder stringBuilder = android.support.v4.media.c_2.c("Deleted report file: ").append(priorityFile.getPath());
                        String output = stringBuilder.toString();

                        logger.debug(output);
                    } else {
                        StringBuilder stringBuilder = android.support.v4.media.c_2.c("Crashlytics could not delete report file: ").append(priorityFile.getPath());
                        String output = stringBuilder.toString();

                        logger.warn(output, null);
                    }
                }

                return successful;
            default:
                RegistrationClient messengerIpcClient = (RegistrationClient) this.target;
                messengerIpcClient.getClass();
                // getResult(IOException.class) rethrows the task's failure directly when it is an
                // IOException.
                BaseBundle response = (Bundle) task.getResult(IOException.class);
                if (response != null) {
                    // Lookup order is registration_id, then unregistered; whichever value is found
                    // first is returned as the result.
                    String token = response.getString("registration_id");
                    if (token == null) {
                        token = response.getString("unregistered");
                        if (token == null) {
                            String error = response.getString("error");
                            // With neither key present, the error field decides: RST becomes
                            // INSTANCE_ID_RESET, a missing error logs the whole bundle and becomes
                            // SERVICE_NOT_AVAILABLE, and any other text is thrown as the message.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error == null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Unexpected response: ");
                                sb.append(response);
                                String message = sb.toString();

                                Log.w("FirebaseMessaging", message, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                            throw new IOException(error);
                        }
                    }
                    return token;
                }
                // A null bundle is treated like an unavailable service.
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Forwards each cue batch, together with the target extractor, to a static helper on
        // SubtitleExtractor.
        SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Builds the adaptive selection through a static helper on the factory's class, passing
        // the target factory.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Forwards the target and the event argument to a static helper.
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flags) {
        // Forwards the target player, each listener and the event flags to a static helper on
        // SimpleBasePlayer.
        SimpleBasePlayer.Y((SimpleBasePlayer) this.target, (Player.Listener) obj, flags);
    }
}
