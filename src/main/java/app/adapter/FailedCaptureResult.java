/*
 * Wraps a Camera2 CaptureFailure so it can be passed as CaptureFailureInfo to code that expects
 * that type.
 */
package app.adapter;

import android.hardware.camera2.CaptureFailure;

import androidx.annotation.NonNull;

import cameraimpl.CaptureFailureInfo;

public final class FailedCaptureResult extends CaptureFailureInfo {
    public final CaptureFailure failure;

    public FailedCaptureResult(@NonNull CaptureFailure failure) {
        this.failure = failure;
    }
}
