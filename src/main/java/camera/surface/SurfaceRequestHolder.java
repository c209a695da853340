package camera.surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import camera.impl.OutputTarget;

/** The holder of a {@link OutputTarget} and an optional {@link SurfaceEdgeImpl}. */
public final class SurfaceRequestHolder {

    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    @Nullable
    public SurfaceEdgeImpl edge;

    @NonNull
    public final OutputTarget surfaceOutput;

    public SurfaceRequestHolder(@NonNull OutputTarget surfaceOutput, @NonNull ReleasableSurface outSurface) {
        this.surfaceOutput = surfaceOutput;
    }

}
