/*
 * Abstract source of an edge's surfaces, returned as a non-null list.
 */
package camera.surface;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class SurfaceEdge {

    @NonNull
    public abstract List<EdgeSurface> getSurfaces();

}
