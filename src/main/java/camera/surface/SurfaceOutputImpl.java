/*
 * Surface output whose constructor builds a 4x4 OpenGL texture matrix for surface type 2 from the
 * rotation, front-camera mirroring and crop rect, and keeps that rotation; any other type keeps
 * rotation 0. The surface future is created last, from a callback bound to this instance.
 */
package camera.surface;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Size;

import androidx.annotation.NonNull;

import app.adapter.MultiCallback;

import app.util.TransformUtils;

import camera.core.SurfaceOutput;

import concurrent.FutureAdapter;

import util.Preconditions;

public final class SurfaceOutputImpl implements SurfaceOutput {

    public final int rotationDegrees;
    @NonNull
    public final FutureAdapter.SafeFuture surfaceFuture;
    public final Object lock = new Object();
    public FutureAdapter.Completer<Void> completer;

    public SurfaceOutputImpl(@NonNull int surfaceType, @NonNull Size surfaceSize, @NonNull Rect cropRect, int rotationDegrees, boolean isFrontCamera) {
        float[] textureMatrix = new float[16];
        Rect adjustedCropRect = new Rect(cropRect);
        if (surfaceType == 2) {
            this.rotationDegrees = rotationDegrees;
            Matrix.setIdentityM(textureMatrix, 0);
            // Flips the vertical axis: translating y by 1 and then scaling y by -1 maps y to 1 -
            // y.
            Matrix.translateM(textureMatrix, 0, 0.0F, 1.0F, 0.0F);
            Matrix.scaleM(textureMatrix, 0, 1.0F, -1.0F, 1.0F);
            // Rotates about the texture centre (0.5, 0.5) rather than the origin, by translating
            // there, rotating around z and translating back.
            Matrix.translateM(textureMatrix, 0, 0.5F, 0.5F, 0.0F);
            Matrix.rotateM(textureMatrix, 0, (float) rotationDegrees, 0.0F, 0.0F, 1.0F);
            Matrix.translateM(textureMatrix, 0, -0.5F, -0.5F, 0.0F);
            if (isFrontCamera) {
                // A front camera is also mirrored horizontally, mapping x to 1 - x.
                Matrix.translateM(textureMatrix, 0, 1.0F, 0.0F, 0.0F);
                Matrix.scaleM(textureMatrix, 0, -1.0F, 1.0F, 1.0F);
            }
            Size sourceSize = surfaceSize;
            RectF surfaceRect = TransformUtils.NORMALIZED_RECT;
            // Rotation must be a multiple of 90; a value such as 45 fails this argument check.
            Preconditions.checkArgument(rotationDegrees % 90 == 0, "Invalid rotation degrees: " + rotationDegrees);
            float left = 0.0F;
            float top = 0.0F;
            float right = surfaceSize.getWidth() + 0.0F;
            float bottom = surfaceSize.getHeight() + 0.0F;
            RectF sourceRectF = new RectF(left, top, right, bottom);
            int rotateCount = (rotationDegrees % 360 + 360) % 360;
            Size rotatedSize;
            // A quarter turn swaps width and height, so 640x480 at 90 or 270 degrees becomes
            // 480x640.
            if (TransformUtils.is90or270(rotateCount)) {
                rotatedSize = new Size(surfaceSize.getHeight(), surfaceSize.getWidth());
            } else {
                rotatedSize = sourceSize;
            }
            android.graphics.Matrix canvasInversion = TransformUtils.getRectToRect(rotationDegrees, sourceRectF, new RectF(left, top, rotatedSize.getWidth() + left, rotatedSize.getHeight() + top), isFrontCamera);
            RectF cropRectF = new RectF(adjustedCropRect);
            canvasInversion.mapRect(cropRectF);
            float cropLeft = cropRectF.left / ((float) rotatedSize.getWidth());
            // Texture y grows upward, so the offset is measured from the bottom: a rotated height
            // of 640 with crop top 40 and height 400 gives 640 - 400 - 40 = 200, which is 0.3125
            // of the height.
            float invertedTop = (((float) rotatedSize.getHeight()) - cropRectF.height()) - cropRectF.top;
            float cropWidth = cropRectF.width() / ((float) rotatedSize.getWidth());
            float cropHeight = cropRectF.height() / ((float) rotatedSize.getHeight());
            // Confines sampling to the crop, in units normalized to the rotated size.
            Matrix.translateM(textureMatrix, 0, cropLeft, invertedTop / ((float) rotatedSize.getHeight()), 0.0F);
            Matrix.scaleM(textureMatrix, 0, cropWidth, cropHeight, 1.0F);
        } else {
            this.rotationDegrees = 0;
        }
        this.surfaceFuture = FutureAdapter.getFuture(new MultiCallback(this, 4));
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }
}
