/*
 * Runs one queued step chosen by an integer: each case casts the stored target to the type that
 * case expects and calls into it, so a target of the wrong type throws ClassCastException. Most
 * cases are a single call. The longer ones deliver an animation task's result to its success or
 * failure listeners, add one-time timing subtraces to an app start trace, and initialize a trace
 * transport. That last one picks the transport's log source, builds its app and device info, and
 * then drains events queued before it was ready. Action values outside 0 to 19 all reach the
 * banner branch.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.media3.exoplayer.dash.DashMediaSource;

import animation.AnimationListener;
import animation.AnimationResult;
import animation.AnimationTask;
import animation.util.AnimationLogger;

import app.adapter.CameraController;
import app.adapter.ProcessingSession;
import app.adapter.SessionTask;

import camera.core.CameraRegistry;
import camera.core.SharedSurface;
import camera.surface.EdgeSurface;
import camera.surface.SurfaceOutputImpl;
import camera.usecase.CaptureUseCase;
import camera.usecase.SurfaceTracker;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;

import futures.SettableTask;

import inject.Provider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import media.PlaybackController;

import perf.config.LogSourceFlag;
import perf.config.PerfConfig;
import perf.flags.BuildFlags;
import perf.proto.AndroidInfoRecord;
import perf.proto.AppInfoRecord;
import perf.proto.SessionRecord;
import perf.proto.TraceRecord;
import perf.session.AppStateTracker;
import perf.transport.LogTransport;
import perf.transport.PendingEvent;
import perf.transport.RateLimiter;
import perf.transport.TraceTransport;
import perf.transport.TransportTask;
import perf.util.OptionalValue;
import perf.util.RateLimit;
import perf.util.TimePoint;

import platform.AppContainer;

import proto.MessageLite;

import sync.BackgroundWorker;

import transport.EventTransportFactory;

/**
 * Runs one of several small tasks on the target, selected by the action number.
 */
public final class ActionRunnable implements Runnable {
  /**
   * Selects the branch run takes; it is fixed at construction, so one instance always performs the
   * same step.
   */
  public final int action;
  /**
   * Object the chosen branch casts and acts on; its runtime type must match what that case
   * expects.
   */
  public final Object target;

  public ActionRunnable(Object target, int action)
  {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void run()
  {
    switch (action)
    {
    case 0: 
      DeferredAction.execute((DeferredAction)target);
      return;
    case 1: 
    {
      SharedSurface surface = (SharedSurface)target;
      // Drops the surface from the static heldSurfaces collection reached through
      // ProcessingSession; nothing else is done with it here.
      ProcessingSession.heldSurfaces.remove(surface);
      return;
    }
    case 2: 
      ((SurfaceTracker)target).release();
      return;
    case 3: 
      ((ExecutorService)target).shutdown();
      return;
    case 4: 
      ((CaptureUseCase.RequestQueue)target).process();
      return;
    case 5: 
    {
      // The listener's enclosing controller is asked to open the camera only when its state is 2;
      // any other state makes this action a no-op.
      CameraController.AvailabilityListener listener = (CameraController.AvailabilityListener)(CameraRegistry.OpenListener)target;
      if (listener.this$0.state == 2) {
        listener.this$0.tryOpenCamera(false);
      }
      return;
    }
    case 6: 
      ((SettableTask)target).cancel(true);
      return;
    case 7: 
    {
      EdgeSurface edge = (EdgeSurface)target;
      SurfaceOutputImpl output = edge.surfaceOutput;
      if (output != null)
      {
        new AtomicReference<>();
        // Entering and leaving output.lock makes this thread wait until no other thread holds that
        // lock before the edge's reference to the output is cleared.
        synchronized (output.lock) {}
        edge.surfaceOutput = null;
      }
      return;
    }
    case 8: 
      DashMediaSource.b((DashMediaSource)target);
      return;
    case 9: 
    {
      AnimationTask task = (AnimationTask)target;
      // A null result means nothing has completed yet, so no listener is called.
      AnimationResult result = task.result;
      if (result != null)
      {
        Object value = result.value;
        // A non-null value counts as success; otherwise the result's exception goes to the failure
        // listeners instead.
        if (value != null)
        {
          synchronized (task)
          {
            LinkedHashSet listeners = task.successListeners;
            // Iterating a copy of the set means a listener that adds or removes listeners during
            // onResult does not disturb this loop; the task lock is held for the whole delivery.
            for (Iterator iterator = new ArrayList<>(listeners).iterator(); iterator.hasNext();)
            {
              AnimationListener listener = (AnimationListener)iterator.next();
              listener.onResult(value);
            }
          }
        }
        else
        {
          Throwable exception = result.exception;
          synchronized (task)
          {
            LinkedHashSet listeners = task.failureListeners;
            ArrayList list = new ArrayList<>(listeners);
            // With no failure listeners the error is only logged as a warning, never rethrown.
            if (list.isEmpty())
            {
              AnimationLogger.warning("Lottie encountered an error but no failure listener was added:", exception);
            }
            else
            {
              for (AnimationListener listener : (ArrayList<AnimationListener>)list) {
                listener.onResult(exception);
              }
            }
          }
        }
      }
      return;
    }
    case 10: 
    {
      BackgroundWorker worker = (BackgroundWorker)target;
      // Hands a new SessionTask with action 14 for this worker to the worker's own executor
      // instead of running it on this thread.
      worker.executor.execute(new SessionTask(worker, 14));
      return;
    }
    case 11: 
      ((PlaybackController)target).setReady(true);
      return;
    case 12: 
      ((TextInputLayout)target).f.requestLayout();
      return;
    case 13: 
      ((com.google.android.material.timepicker.c_2)target).l();
      return;
    case 14: 
    {
      AppStartTrace trace = (AppStartTrace)target;
      // This block runs only while trace.s is null, and it sets trace.s, so later runs of this
      // action do nothing.
      if (trace.s == null)
      {
        trace.e.getClass();
        trace.s = new TimePoint();
        TraceRecord.Builder traces = trace.g;
        TraceRecord.Builder metric = TraceRecord.newBuilder();
        metric.setName("_experiment_onDrawFoQ");
        metric.setClientStartTimeUs(trace.b().wallMicros);
        TimePoint start = trace.b();
        TimePoint drawTime = trace.s;
        start.getClass();
        // Duration is the gap between the two elapsed readings; for example a start at 1,000 µs
        // and trace.s at 251,000 µs gives 250,000 µs.
        metric.setDurationUs(drawTime.elapsedMicros - start.elapsedMicros);
        traces.addSubtrace(metric.build());
        // The class-load subtrace is added only when trace.j is set; it measures from trace.b() to
        // trace.a() in the same way.
        if (trace.j != null)
        {
          TraceRecord.Builder classLoadTraces = trace.g;
          TraceRecord.Builder classLoadMetric = TraceRecord.newBuilder();
          classLoadMetric.setName("_experiment_procStart_to_classLoad");
          classLoadMetric.setClientStartTimeUs(trace.b().wallMicros);
          TimePoint processStart = trace.b();
          TimePoint classLoad = trace.a();
          processStart.getClass();
          classLoadMetric.setDurationUs(classLoad.elapsedMicros - processStart.elapsedMicros);
          classLoadTraces.addSubtrace(classLoadMetric.build());
        }
        MessageLite.Builder attributes = trace.g;
        String foreground = trace.x ? "true" : "false";
        attributes.getClass();
        // copyOnWrite is called before each direct write to a builder's instance in this branch;
        // the custom attribute stores trace.x as the text true or false.
        attributes.copyOnWrite();
        TraceRecord.mutableCustomAttributes((TraceRecord)attributes.instance).put("systemDeterminedForeground", foreground);
        trace.g.putCounter(trace.v, "onDrawCount");
        MessageLite.Builder sessions = trace.g;
        SessionRecord session = trace.t.toProto();
        sessions.copyOnWrite();
        TraceRecord.addPerfSessions((TraceRecord)sessions.instance, session);
        // The builder, now holding both subtraces, the attribute, the counter and the session, is
        // passed to trace.d.
        trace.d(trace.g);
      }
      return;
    }
    case 15: 
    {
      TraceTransport transport = (TraceTransport)target;
      AppContainer app = transport.firebaseApp;
      app.checkNotDeleted();
      // appContext and packageName both come from the container's application context, and the
      // later steps read both fields.
      transport.packageName = (transport.appContext = app.applicationContext).getPackageName();
      transport.config = PerfConfig.getInstance();
      Context context = transport.appContext;
      TimeUnit unit = TimeUnit.MINUTES;
      RateLimit rateLimit = new RateLimit(100L, 1L, unit);
      // The rate limiter is built for the app context from a RateLimit made of 100, 1 and
      // TimeUnit.MINUTES.
      transport.rateLimiter = new RateLimiter(context, rateLimit);
      transport.appStateTracker = AppStateTracker.getInstance();
      Object lock = LogTransport.sharedLock;
      Provider<EventTransportFactory> factoryProvider = transport.transportFactoryProvider;
      PerfConfig config = transport.config;
      config.getClass();
      LogSourceFlag currentFlag = LogSourceFlag.instance;
      LogSourceFlag sourceFlag;
      // LogSourceFlag.instance is created lazily under the class lock, so concurrent callers end
      // up sharing a single instance.
      synchronized (LogSourceFlag.class)
      {
        if (LogSourceFlag.instance == null) {
          LogSourceFlag.instance = new LogSourceFlag();
        }
        sourceFlag = LogSourceFlag.instance;
      }
      String logSource;
      // With the build flag set, the log source is always FIREPERF and remote config is not read.
      if (BuildFlags.ENFORCE_DEFAULT_LOG_SOURCE)
      {
        sourceFlag.getClass();
        logSource = "FIREPERF";
      }
      else
      {
        sourceFlag.getClass();
        // The remote value defaults to -1 when fpr_log_source is absent. A value found in
        // LOG_SOURCES with a non-null name is both used and saved to the device cache. Every other
        // case falls back to the cached name, or to FIREPERF when none is cached.
        long longValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
        Map<Long, String> sources = LogSourceFlag.LOG_SOURCES;
        OptionalValue<String> cached;
        if (sources.containsKey(longValue))
        {
          logSource = sources.get(longValue);
          if (logSource != null)
          {
            config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSource);
          }
          else
          {
            cached = config.getCachedString(sourceFlag);
            logSource = cached.isPresent() ? cached.get() : "FIREPERF";
          }
        }
        else
        {
          cached = config.getCachedString(sourceFlag);
          logSource = cached.isPresent() ? cached.get() : "FIREPERF";
        }
      }
      transport.logTransport = new LogTransport(factoryProvider, logSource);
      AppStateTracker tracker = transport.appStateTracker;
      TraceTransport instance = TraceTransport.INSTANCE;
      // The tracker keeps only a weak reference to TraceTransport.INSTANCE, so this registration
      // does not keep that instance reachable; the add happens under the callbacks list's own
      // lock.
      WeakReference reference = new WeakReference<>(instance);
      synchronized (tracker.appStateCallbacks)
      {
        tracker.appStateCallbacks.add(reference);
      }
      AppInfoRecord.Builder appInfo = AppInfoRecord.newBuilder();
      transport.appInfoBuilder = appInfo;
      AppContainer firebaseApp = transport.firebaseApp;
      firebaseApp.checkNotDeleted();
      String appId = firebaseApp.options.applicationId;
      appInfo.copyOnWrite();
      AppInfoRecord.setGoogleAppId(appInfo.instance, appId);
      MessageLite.Builder androidInfo = AndroidInfoRecord.newBuilder();
      String packageName = transport.packageName;
      androidInfo.copyOnWrite();
      AndroidInfoRecord.setPackageName((AndroidInfoRecord)androidInfo.instance, packageName);
      androidInfo.copyOnWrite();
      AndroidInfoRecord.setSdkVersion((AndroidInfoRecord)androidInfo.instance);
      Context appContext = transport.appContext;
      String versionName;
      try
      {
        // A missing package or a null versionName both give an empty version name, so the android
        // info always receives a non-null string.
        versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        if (versionName == null) {
          versionName = "";
        }
      }
      catch (PackageManager.NameNotFoundException e)
      {
        versionName = "";
      }
      androidInfo.copyOnWrite();
      AndroidInfoRecord.setVersionName((AndroidInfoRecord)androidInfo.instance, versionName);
      appInfo.copyOnWrite();
      AppInfoRecord.setAndroidAppInfo(appInfo.instance, (AndroidInfoRecord)androidInfo.build());
      // The transport is marked initialized only after the log transport, rate limiter and app
      // info are all in place.
      transport.initialized.set(true);
      // hand over the events queued before the transport was ready
      while (!transport.pendingEvents.isEmpty())
      {
        // poll returns null if the queue was emptied after the isEmpty check, and such a null is
        // skipped; each event is handed to the executor as a TransportTask with action 0 rather
        // than being sent here.
        PendingEvent event = transport.pendingEvents.poll();
        if (event != null) {
          transport.executor.execute(new TransportTask(0, transport, event));
        }
      }
      return;
    }
    case 16: 
      // Cases 16 to 19 each pass the target to a static method of the class named in the call.
      IronSourceThreadManager.c((CountDownLatch)target);
      return;
    case 17: 
      TestSuiteActivity.c((TestSuiteActivity)target);
      return;
    case 18: 
      com.ironsource.mediationsdk.testSuite.e.b_2.c((com.ironsource.mediationsdk.testSuite.c.a_2)target);
      return;
    case 19: 
      ShowOperationState.c((ShowOperationState)target);
      return;
    default: 
      // Any action not matched above, including negative values and values above 19, is treated as
      // a BannerView.
      BannerView.a((BannerView)target);
      return;
    }
  }
}
