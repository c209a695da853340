/*
 * Runs one deferred step selected by an integer fixed at construction: each case casts the stored
 * target to the type it expects and calls it, so a mismatched target throws ClassCastException.
 * Most cases are one call on a UI, camera or messaging object. The longer ones recreate an
 * activity through a reflective relaunch on older API levels, send pause and stop events for the
 * app-wide lifecycle owner, log app-start timing traces, and start a loading view's shimmer. In
 * that last one, failures are reported instead of thrown. No case keeps state of its own; all
 * state lives on the target.
 */
package app.tasks;

import activity.ActivityHelper;
import activity.CallbacksRemover;
import activity.Recreator;
import activity.TokenAssigner;

import ads.impression.LoadingInlineView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.emoji2.text.g_2;
import androidx.fragment.app.Fragment;

import app.adapter.ProcessingSession;
import app.adapter.SessionImpl;
import app.installations.InstallationsClient;

import bundles.BundleBuilder;

import camera.core.SharedSurface;
import camera.surface.EdgeSurface;
import camera.surface.SurfaceEdgeImpl;
import camera.surface.SurfaceRequestHolder;
import camera.usecase.PreviewUseCase;
import camera.utils.DeferredCloser;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;

import common.ErrorReporter;

import compat.DeviceCallbacks;
import compat.DeviceCompat;

import core.Crashes;
import core.Unit;

import delegate.DelegateTask;

import functions.ResultSupplier;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lifecycle.AppLifecycleOwner;
import lifecycle.Lifecycle;

import logging.Logger;

import messaging.service.AppServiceConnection;

import metrics.AdTracking;

import perf.proto.ProcessState;
import perf.proto.SessionRecord;
import perf.proto.TraceRecord;
import perf.util.TimePoint;

import presenter.ResultHost;

import reporting.Analytics;

import runtime.Intrinsics;

import screens.ScreenController;

import text.StringUtils;

import haki.tracker.AdsSdk;

/**
 * Runs one of several small tasks on the target, selected by the action number.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Chooses the branch in run; 18, 19 and every other value without its own case fall through to
   * the default loading-view branch.
   */
  public final int action;
  /**
   * Object the chosen branch casts and acts on; each case expects a different runtime type.
   */
  public final Object target;

  public DispatchRunnable(Object target, int action)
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
      ((HostActivity)target).invalidateMenu();
      return;
    case 1: 
    {
      HostActivity.PendingTaskExecutor executor = (HostActivity.PendingTaskExecutor)target;
      Runnable pending = executor.currentRunnable;
      if (pending != null)
      {
        // The runnable is cleared only after it returns, so if it throws, currentRunnable stays
        // set.
        pending.run();
        executor.currentRunnable = null;
      }
      return;
    }
    case 2: 
    {
      MenuItemImpl item = null;
      // Nothing is collapsed when the toolbar has no expanded-menu presenter or that presenter has
      // no expanded item.
      Toolbar.ExpandedActionViewMenuPresenter presenter = ((Toolbar)target).mExpandedMenuPresenter;
      if (presenter != null) {
        item = presenter.mCurrentExpandedItem;
      }
      if (item != null) {
        item.collapseActionView();
      }
      return;
    }
    case 3: 
      ((p1_2)target).a();
      return;
    case 4: 
      // Releases every output surface of the session, in the collection's iteration order.
      for (SharedSurface surface : ((ProcessingSession)target).outputSurfaces) {
        surface.release();
      }
      return;
    case 5: 
    {
      SessionImpl session = (SessionImpl)target;
      // The session passes itself as the finished session.
      session.onSessionFinished(session);
      return;
    }
    case 6: 
      DeviceCallbacks.dispatch(((DeviceCompat.CallbackWrapper)target).device);
      return;
    case 7: 
    {
      PreviewUseCase useCase = (PreviewUseCase)target;
      PreviewUseCase.Defaults defaults = PreviewUseCase.DEFAULT_CONFIG;
      useCase.refresh();
      return;
    }
    case 8: 
      ((DeferredCloser)target).close();
      return;
    case 9: 
      ((EdgeSurface)target).invalidate();
      return;
    case 10: 
    {
      SurfaceEdgeImpl edge = ((SurfaceRequestHolder)target).edge;
      // A holder with no edge yet closes nothing; otherwise every EdgeSurface in the edge is
      // closed.
      if (edge != null)
      {
        for (EdgeSurface surface : edge.edges) {
          surface.close();
        }
      }
      return;
    }
    case 11: 
    {
      ResultSupplier supplier = (ResultSupplier)target;
      ResultHost.Mode mode = ResultHost.Mode.INSTANCE;
      supplier.invoke();
      return;
    }
    case 12: 
    {
      Activity activity = (Activity)target;
      int requestCode = ActivityHelper.requestCode;
      // A finishing activity is not recreated at all.
      if (!activity.isFinishing())
      {
        int sdk = Build.VERSION.SDK_INT;
        boolean recreated = false;
        // From API 28 a plain recreate is used; below that a reflective path is tried first.
        if (sdk >= 28)
        {
          Class<?> threadClass = Recreator.activityThreadClass;
          activity.recreate();
          recreated = true;
        }
        else
        {
          Class<?> threadClass = Recreator.activityThreadClass;
          boolean needsRelaunch = sdk == 26 || sdk == 27;
          // The reflective path needs the relaunch method on API 26 and 27, and at least one
          // stopActivity method on any level. For example, on API 27 with requestRelaunchMethod
          // null the condition fails, recreated stays false and the plain recreate below runs.
          if (!(needsRelaunch && Recreator.requestRelaunchMethod == null
              || Recreator.stopActivityTwoParams == null && Recreator.stopActivityThreeParams == null))
          {
            try
            {
              Object token = Recreator.tokenField.get(activity);
              // A null token or a null activity thread also leaves recreated false, so the plain
              // recreate runs.
              if (token != null)
              {
                Object activityThread = Recreator.mainThreadField.get(activity);
                if (activityThread != null)
                {
                  Application application = activity.getApplication();
                  Recreator.LifecycleCheckCallbacks callbacks = new Recreator.LifecycleCheckCallbacks(activity);
                  application.registerActivityLifecycleCallbacks(callbacks);
                  Handler handler = Recreator.mainHandler;
                  // The TokenAssigner is posted before the relaunch, so it runs on the main looper
                  // ahead of the CallbacksRemover posted later through the same handler.
                  handler.post(new TokenAssigner(callbacks, token));
                  try
                  {
                    if (needsRelaunch)
                    {
                      Method relaunch = Recreator.requestRelaunchMethod;
                      // On API 26 and 27 the relaunch is invoked reflectively on the activity
                      // thread with nine arguments: the token, nulls, 0 and false flags.
                      Object[] args = new Object[9];
                      args[0] = token;
                      args[1] = null;
                      args[2] = null;
                      args[3] = 0;
                      Boolean no = Boolean.FALSE;
                      args[4] = no;
                      args[5] = null;
                      args[6] = null;
                      args[7] = no;
                      args[8] = no;
                      relaunch.invoke(activityThread, args);
                    }
                    else
                    {
                      activity.recreate();
                    }
                  }
                  catch (Throwable e)
                  {
                    Recreator.mainHandler.post(new CallbacksRemover(application, callbacks));
                    throw e;
                  }
                  handler.post(new CallbacksRemover(application, callbacks));
                  // recreated is set only after the relaunch or recreate call returned, so the
                  // final fallback does not recreate a second time.
                  recreated = true;
                }
              }
            }
            catch (Throwable e)
            {
              // any failure falls back to a plain recreate below
            }
          }
        }
        if (!recreated) {
          activity.recreate();
        }
      }
      return;
    }
    case 13: 
      ((g_2.b_2)target).c();
      return;
    case 14: 
      Fragment.a((Fragment)target);
      return;
    case 15: 
    {
      AppLifecycleOwner owner = (AppLifecycleOwner)target;
      AppLifecycleOwner instance = AppLifecycleOwner.instance;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      // ON_PAUSE is sent only when no activity is resumed. ON_STOP also requires that no activity
      // is started and that a pause was already sent, so stop never precedes pause. For example,
      // resumed 0 and started 0 send both events, while resumed 1 sends neither unless pauseSent
      // was already true.
      if (owner.resumedCounter == 0)
      {
        owner.pauseSent = true;
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
      }
      if (owner.startedCounter == 0 && owner.pauseSent)
      {
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        owner.stopSent = true;
      }
      return;
    }
    case 16: 
    {
      Context context = (Context)target;
      // A pool with no core threads, at most one thread, zero keep-alive and an unbounded queue
      // runs the DelegateTask off the caller's thread, and its thread can end as soon as it is
      // idle.
      new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DelegateTask(context, 1));
      return;
    }
    case 17: 
      com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2)target);
      return;
    case 20: 
    {
      InstallationsClient client = (InstallationsClient)target;
      Object lock = InstallationsClient.lock;
      client.refreshRegistration(false);
      return;
    }
    case 21: 
    {
      FirebaseMessaging messaging = (FirebaseMessaging)target;
      com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
      FirebaseMessaging.AutoInit autoInit = messaging.autoInit;
      boolean enabled;
      // The enabled flag is read under the autoInit lock after initialize; an explicit setting
      // wins, otherwise the app's data-collection default decides.
      synchronized (autoInit)
      {
        autoInit.initialize();
        Boolean autoInitEnabled = autoInit.autoInitEnabled;
        enabled = autoInitEnabled != null ? autoInitEnabled.booleanValue() : autoInit.this$0.firebaseApp.isDataCollectionDefaultEnabled();
      }
      // Sync starts only when auto-init resolves to enabled, and it starts outside the lock.
      if (enabled) {
        messaging.startSyncIfNecessary();
      }
      return;
    }
    case 22: 
    {
      AppServiceConnection.BindRequest request = (AppServiceConnection.BindRequest)target;
      request.getClass();
      Log.w("FirebaseMessaging",
          "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
      // After the warning the request's task is completed with a null result rather than an error.
      request.taskCompletionSource.trySetResult(null);
      return;
    }
    case 23: 
    {
      AppStartTrace trace = (AppStartTrace)target;
      TimePoint classLoadTime = AppStartTrace.y;
      trace.getClass();
      TraceRecord.Builder metric = TraceRecord.newBuilder();
      // _as spans trace.a() to trace.n. Its subtraces are _astui from a() to l and, when m is set,
      // _astfd from l to m and _asti from m to n. For example a=0, l=400,000, m=600,000 and
      // n=900,000 µs give 900,000, 400,000, 200,000 and 300,000.
      metric.setName("_as");
      metric.setClientStartTimeUs(trace.a().wallMicros);
      TimePoint start = trace.a();
      TimePoint end = trace.n;
      start.getClass();
      metric.setDurationUs(end.elapsedMicros - start.elapsedMicros);
      // Capacity 3 matches the most subtraces this branch can add.
      ArrayList list = new ArrayList<>(3);
      TraceRecord.Builder uiMetric = TraceRecord.newBuilder();
      uiMetric.setName("_astui");
      uiMetric.setClientStartTimeUs(trace.a().wallMicros);
      TimePoint uiStart = trace.a();
      TimePoint uiEnd = trace.l;
      uiStart.getClass();
      uiMetric.setDurationUs(uiEnd.elapsedMicros - uiStart.elapsedMicros);
      list.add((TraceRecord)uiMetric.build());
      // Without trace.m only the _astui subtrace is attached.
      if (trace.m != null)
      {
        TraceRecord.Builder firstDrawMetric = TraceRecord.newBuilder();
        firstDrawMetric.setName("_astfd");
        firstDrawMetric.setClientStartTimeUs(trace.l.wallMicros);
        TimePoint drawStart = trace.l;
        TimePoint drawEnd = trace.m;
        drawStart.getClass();
        firstDrawMetric.setDurationUs(drawEnd.elapsedMicros - drawStart.elapsedMicros);
        list.add((TraceRecord)firstDrawMetric.build());
        TraceRecord.Builder interactiveMetric = TraceRecord.newBuilder();
        interactiveMetric.setName("_asti");
        interactiveMetric.setClientStartTimeUs(trace.m.wallMicros);
        TimePoint interactiveStart = trace.m;
        TimePoint interactiveEnd = trace.n;
        interactiveStart.getClass();
        interactiveMetric.setDurationUs(interactiveEnd.elapsedMicros - interactiveStart.elapsedMicros);
        list.add((TraceRecord)interactiveMetric.build());
      }
      metric.copyOnWrite();
      TraceRecord.addAllSubtraces(metric.instance, list);
      SessionRecord session = trace.t.toProto();
      metric.copyOnWrite();
      TraceRecord.addPerfSessions(metric.instance, session);
      // The built trace, with the current session attached, is logged with process state
      // FOREGROUND_BACKGROUND.
      trace.d.log(metric.build(), ProcessState.FOREGROUND_BACKGROUND);
      return;
    }
    case 24: 
      TestSuiteActivity.d((TestSuiteActivity)target);
      return;
    case 25: 
      com.ironsource.mediationsdk.testSuite.e.b_2.b((com.ironsource.mediationsdk.testSuite.e.b_2)target);
      return;
    case 26: 
    {
      ScreenController controller = (ScreenController)target;
      int count = ScreenController.instanceCount;
      Intrinsics.checkNotNullParameter(controller, "this$0");
      // The TaskRunnable with action 23 is posted with zero delay to the main looper, so it runs
      // on a later turn of the main thread rather than inline.
      Handler handler = new Handler(Looper.getMainLooper());
      TaskRunnable task = new TaskRunnable(controller, 23);
      controller.config.getClass();
      handler.postDelayed(task, 0L);
      return;
    }
    case 27: 
      ((IUnityAdsInitializationListener)target).onInitializationComplete();
      return;
    default: 
    {
      LoadingInlineView view = (LoadingInlineView)target;
      int mode = LoadingInlineView.layoutMode;
      Intrinsics.checkNotNullParameter(view, "this$0");
      // A detached view does nothing.
      if (!view.detached.get())
      {
        try
        {
          if (!view.shimmerStarted)
          {
            // shimmerStarted is set before the animator is checked, so this branch never tries
            // again even when the animator could not start.
            view.shimmerStarted = true;
            com.facebook.shimmer.b_2 drawable = view.drawable;
            ValueAnimator animator = drawable.e;
            // start the shimmer only once, and only while the drawable is attached
            if (animator != null && !animator.isStarted() && drawable.getCallback() != null) {
              drawable.e.start();
            }
          }
          Unit unit = Unit.INSTANCE;
        }
        catch (Throwable e)
        {
          // A failure is reported instead of rethrown: to the error reporter when ads logging is
          // enabled, then as a wrapped Exception to the logger tree and analytics, and finally to
          // Crashes.createFailure.
          AdsSdk.Companion.getClass();
          if (AdsSdk.isLoggingEnabled()) {
            ErrorReporter.report(e, AdsSdk.reportTag, 0);
          }
          AdTracking tracking = AdTracking.INSTANCE;
          Exception failure = new Exception(e);
          BaseBundle bundle = new BundleBuilder().bundle;
          // The message is reportIfFail, followed by the new bundle's JSON form when that bundle
          // has entries.
          String message = StringUtils.newBuilder("reportIfFail", ' ').append(bundle.size() > 0 ? AdsSdk.gson.toJson(bundle) : "")
              .toString();
          Logger.Tree tree = Logger.tree;
          tree.tag("NovaTracker");
          android.support.v4.media.b_2.m(tree, message, new Object[0], message, failure);
          tree.tag("NovaTracker");
          tree.error(failure);
          Analytics.getInstance().recordException(failure);
          Crashes.createFailure(e);
        }
      }
      return;
    }
    }
  }
}
