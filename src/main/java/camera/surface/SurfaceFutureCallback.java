/*
 * Future callback tied to one surface request, carrying its holder and the old and new edge
 * surfaces. A failure completes the request's surface with SurfaceUnavailableException, so
 * anything waiting on that surface gets an error instead of a Surface.
 */
package camera.surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import camera.core.SurfaceOutput;
import camera.core.SurfaceRequest;
import camera.futures.FutureCallback;
import camera.impl.ManagedSurface;

public final class SurfaceFutureCallback implements FutureCallback {

    public final SurfaceRequestHolder holder;
    public final SurfaceRequest request;
    public final EdgeSurface oldSurface;
    public final EdgeSurface newSurface;

    public SurfaceFutureCallback(SurfaceRequestHolder holder, SurfaceRequest request, EdgeSurface oldSurface, EdgeSurface newSurface) {
        this.holder = holder;
        this.request = request;
        this.oldSurface = oldSurface;
        this.newSurface = newSurface;
    }

    @Override
    public final void onFailure(@NonNull Throwable th) {
        this.request.surfaceCompleter.setException(new ManagedSurface.SurfaceUnavailableException());
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        SurfaceOutput surfaceOutput = (SurfaceOutput) obj;
        surfaceOutput.getClass();
        throw null;
    }
}
