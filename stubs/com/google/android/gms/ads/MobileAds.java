// Stand-in for the Google Mobile Ads SDK (see StandInNetwork): initialises at once, with no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * initialize ignores the context and reports an empty adapter map on the main looper; the SDK
 * starts its adapters and lists each.
 */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = Collections.emptyMap();
        StandInNetwork.post(() -> listener.onInitializationComplete(() -> adapters));
    }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Google's ad inspector is a screen of the SDK, which the stand-in has not: it closes at once. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        StandInNetwork.post(() -> listener.onAdInspectorClosed(
                new AdError(0, "The ad inspector is not part of the stand-in.", "com.google.android.gms.ads")));
    }

    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdError error);
    }
}
