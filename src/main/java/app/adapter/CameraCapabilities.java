/*
 * Reads a camera's characteristics once, in the constructor, and records two derived facts:
 * whether the capability list contains the value 4, and one input size for each input format the
 * stream configuration map reports. It also creates the image ring buffer that the other fields
 * are grouped with.
 */
package app.adapter;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageWriter;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

import camera.CallbackRegistry;
import camera.CaptureConfig;
import cameracompat.CharacteristicsCompat;
import cameraimpl.InputSurface;
import ringbuffer.ImageRingBuffer;
import sizes.AreaComparator;

public final class CameraCapabilities {

    @NonNull
    public final CharacteristicsCompat mCharacteristics;
    /**
     * Set only by the constructor's scan of the capability array; it stays false when that array
     * is null or has no 4.
     */
    public boolean mIsReprocessingSupported = false;

    @NonNull
    public final HashMap mInputSizeMap;

    @NonNull
    public final ImageRingBuffer mImageRingBuffer;
    public CallbackRegistry.Callback mCallbackRef;
    public CaptureConfig mConfig;

    public InputSurface mInputSurface;

    @Nullable
    public ImageWriter mImageWriter;

    public boolean mIsDisabled = false;

    public boolean mIsPaused = false;

    public CameraCapabilities(@NonNull CharacteristicsCompat characteristics) {
        this.mCharacteristics = characteristics;
        boolean supported = false;
        int[] capabilities = (int[]) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            int length = capabilities.length;
            int index = 0;
            // The linear scan stops at the first match, so a duplicate entry has no extra effect.
            while (true) {
                if (index >= length) {
                    break;
                }
                // 4 is REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING
                if (capabilities[index] == 4) {
                    supported = true;
                    break;
                }
                index++;
            }
        }
        this.mIsReprocessingSupported = supported;
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Both the map and its input-format array must be non-null; otherwise the else branch
        // still assigns an empty map, so later readers never see null.
        if (streamConfigurationMap != null && streamConfigurationMap.getInputFormats() != null) {
            HashMap map = new HashMap();
            for (int format : streamConfigurationMap.getInputFormats()) {
                Size[] inputSizes = streamConfigurationMap.getInputSizes(format);
                // A format whose size array is null gets no map entry.
                if (inputSizes != null) {
                    Arrays.sort(inputSizes, new AreaComparator(true));
                    // The entry kept is whichever size AreaComparator(true) sorts to index 0.
                    map.put(format, inputSizes[0]);
                }
            }
            this.mInputSizeMap = map;
        } else {
            this.mInputSizeMap = new HashMap();
        }
        this.mImageRingBuffer = new ImageRingBuffer(new DispatchAdapter(2));
    }
}
