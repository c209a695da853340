package camera.surface;

import camera.core.SurfaceProcessor;

/** A {@link SurfaceProcessor} that can be released. */
public interface ReleasableSurface extends SurfaceProcessor {
  /**
   * This is the only method the interface adds to SurfaceProcessor.
   */
  void release();
}
