/*
 * Runs when the Google Mobile Ads SDK reports that initialization is complete. It logs the status
 * of every mediation adapter, then starts AppLovin with AdMob as its mediation provider, using the
 * context passed in at construction.
 */
package dev.norletor.haki.controller.initializer;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import logging.Logger;

public final class AdMobInitializer implements OnInitializationCompleteListener {
    public final Context context;

    public AdMobInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Context context = this.context;

        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        // Writes one info line per adapter with its name, description and latency; an empty map
        // logs nothing.
        for (String adapterName : adapterStatusMap.keySet()) {
            AdapterStatus adapterStatus = adapterStatusMap.get(adapterName);
            Logger.INSTANCE.info("Admob mediation adapter: " + adapterName + ", Description: " + adapterStatus.getDescription() + ", Latency: " + adapterStatus.getLatency());
        }
        // Start AppLovin with AdMob acting as its mediation provider
        AppLovinSdk.getInstance(context).setMediationProvider("admob");
        // The completion callback is empty, so nothing here reacts when AppLovin finishes
        // starting.
        AppLovinSdk.getInstance(context).initializeSdk(configuration -> {
        });
    }
}
