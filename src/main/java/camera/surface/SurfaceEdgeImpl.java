/*
 * Value object around a list of edge surfaces. It rejects a null list in the constructor and keeps
 * the given list reference as passed.
 */
package camera.surface;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * {@link SurfaceEdge} implementation
 */
public final class SurfaceEdgeImpl extends SurfaceEdge {

    public final List<EdgeSurface> surfaces;

    public SurfaceEdgeImpl(List<EdgeSurface> surfaces) {
        if (surfaces == null) {
            throw new NullPointerException("Null surfaces");
        }
        this.surfaces = surfaces;
    }

    @NonNull
    @Override
    public final List<EdgeSurface> getSurfaces() {
        return this.surfaces;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SurfaceEdge)) {
            return false;
        } else {
            SurfaceEdge that = (SurfaceEdge) obj;
            return this.surfaces.equals(that.getSurfaces());
        }
    }

    public final int hashCode() {
        // Mixes the list hash with 1000003 by XOR.
        return this.surfaces.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "SurfaceEdge{surfaces=" + this.surfaces + "}";
    }
}
