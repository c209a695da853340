/*
 * Asynchronous step that takes a Surface, claims the edge surface, and wraps the stored type,
 * size, crop, rotation and camera facing in a new SurfaceOutputImpl. Acquiring comes first; if the
 * edge surface is already closed, the result is a failed future carrying that exception and no
 * output is built. Otherwise the output is recorded on the edge surface and returned as an
 * already-completed future.
 */
package camera.surface;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import app.tasks.DispatchRunnable;

import camera.executor.CameraExecutors;
import camera.futures.AsyncFunction;
import camera.futures.Futures;
import camera.futures.ImmediateFuture;
import camera.impl.ManagedSurface;

import concurrent.FutureAdapter;

import listenable.ListenableFuture;

public final class SurfaceOutputFunction implements AsyncFunction {

    public final EdgeSurface edgeSurface;
    public final int surfaceType;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean isFrontCamera;

    public SurfaceOutputFunction(EdgeSurface edgeSurface, int surfaceType, Size size, Rect cropRect, int rotationDegrees, boolean isFrontCamera) {
        this.edgeSurface = edgeSurface;
        this.surfaceType = surfaceType;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.isFrontCamera = isFrontCamera;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        EdgeSurface edgeSurface = this.edgeSurface;
        int surfaceType = this.surfaceType;
        Size size = this.size;
        Rect cropRect = this.cropRect;
        int rotationDegrees = this.rotationDegrees;
        boolean isFrontCamera = this.isFrontCamera;
        Surface surface = (Surface) obj;
        // Throws NullPointerException at once for a null surface.
        surface.getClass();
        try {
            edgeSurface.acquire();
        } catch (ManagedSurface.SurfaceClosedException exception) {
            return new ImmediateFuture.FailedFuture<>(exception);
        }
        SurfaceOutputImpl surfaceOutput = new SurfaceOutputImpl(surfaceType, size, cropRect, rotationDegrees, isFrontCamera);
        FutureAdapter.SafeFuture future = surfaceOutput.surfaceFuture;
        // When the output's surface future completes, a DispatchRunnable for the edge surface runs
        // on the completing thread.
        future.delegate.addListener(new DispatchRunnable(edgeSurface, 9), CameraExecutors.directExecutor());
        edgeSurface.surfaceOutput = surfaceOutput;
        return Futures.immediateFuture(surfaceOutput);
    }
}
