/*
 * Picks and wraps the session implementation that a camera capture session runs on. The Builder
 * reads both quirk sets once, in its constructor, to fix needsCompat. build() then creates either
 * a CompatSession, which also receives both quirk sets, or a plain BaseSession. Both share the
 * Builder's handler, callbacks, executor and scheduler, and the result is exposed through the
 * SessionImpl interface as impl.
 */
package app.adapter;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.annotation.NonNull;

import cameraimpl.Quirks;
import cameraimpl.SessionSurface;
import concurrent.FutureResult;
import executors.HandlerScheduledExecutor;
import executors.SerialExecutor;
import quirks.ClosingSessionQuirk;
import quirks.CompatSessionQuirk;
import quirks.OutputConfigQuirk;
import quirks.SurfaceCloseQuirk;
import sessionparams.SessionParameters;
import workaround.ForceCloseCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureSession {
    @NonNull
    public final SessionImpl impl;

    /**
     * Holds every dependency the session needs; needsCompat is final, so the quirk sets must be
     * complete before the Builder is constructed.
     */
    public static final class Builder {
        public final Executor executor;
        public final Quirks characteristics;
        public final Quirks secondaryCharacteristics;
        public final Handler handler;
        public final SessionCallbacks callbacks;
        public final boolean needsCompat;
        public final ScheduledExecutorService scheduler;

        public Builder(@NonNull Handler handler, @NonNull SessionCallbacks callbacks, @NonNull Quirks characteristics, @NonNull Quirks secondaryCharacteristics, @NonNull SerialExecutor executor, @NonNull HandlerScheduledExecutor scheduler) {
            this.executor = executor;
            this.scheduler = scheduler;
            this.handler = handler;
            this.callbacks = callbacks;
            this.characteristics = characteristics;
            this.secondaryCharacteristics = secondaryCharacteristics;
            boolean compat = true;
            boolean hasCompatQuirk = secondaryCharacteristics.contains(CompatSessionQuirk.class);
            boolean hasSessionQuirk = characteristics.contains(ClosingSessionQuirk.class);
            boolean hasCloseQuirk = characteristics.contains(SurfaceCloseQuirk.class);
            // The first three checks reduce to one flag that stays true when any of the three
            // quirks is present, for example when characteristics holds only SurfaceCloseQuirk.
            if (!hasCompatQuirk && !hasSessionQuirk && !hasCloseQuirk) {
                compat = false;
            }
            // Even with none of those quirks, the compat path is still chosen when ForceCloseCheck
            // is enabled or the secondary set holds an OutputConfigQuirk.
            this.needsCompat = compat || new ForceCloseCheck(characteristics).enabled || ((OutputConfigQuirk) secondaryCharacteristics.get(OutputConfigQuirk.class)) != null;
        }

        @NonNull
        public final CaptureSession build() {
            BaseSession impl;
            // CompatSession is stored as a BaseSession, so it is a subtype and either choice fits
            // the constructor below.
            if (this.needsCompat) {
                impl = new CompatSession(this.handler, this.callbacks, this.characteristics, this.secondaryCharacteristics, this.executor, this.scheduler);
            } else {
                impl = new BaseSession(this.callbacks, this.executor, this.scheduler, this.handler);
            }
            return new CaptureSession(impl);
        }
    }

    public interface SessionImpl {
        @NonNull
        FutureResult captureBurst(@NonNull ArrayList burst);

        @NonNull
        FutureResult<Void> configureSession(@NonNull CameraDevice device, @NonNull SessionParameters configuration, @NonNull List<SessionSurface> deferredSectionScheduledGroups);

        boolean stop();
    }

    public CaptureSession(@NonNull BaseSession impl) {
        this.impl = impl;
    }
}
