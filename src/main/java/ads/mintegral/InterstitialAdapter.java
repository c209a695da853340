/*
 * Serves interstitial ads through AbstractInterstitialAdapter, which receives the configuration
 * and load callback, while this class overrides showing so the "mute_audio" mediation extra picks
 * the audio mode before the SDK handler shows the ad; the public handler field must be set before
 * showAd runs.
 */
package ads.mintegral;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import adapters.AbstractInterstitialAdapter;

/**
 * Interstitial ad adapter: delegates to AbstractInterstitialAdapter.
 * Provides showAd() to honor the "mute_audio" mediation extra.
 */
public final class InterstitialAdapter extends AbstractInterstitialAdapter {
    /**
     * SDK interstitial handler that showAd drives; this class never assigns it, so whoever loads
     * the ad has to store it here.
     */
    public MBNewInterstitialHandler handler;

    public InterstitialAdapter(
            @NonNull MediationInterstitialAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback
    ) {
        super(adConfiguration, callback);
    }

    @Override
    public final void showAd(@NonNull Context context) {
        BaseBundle mediationExtras = adConfiguration.getMediationExtras();
        // getBoolean returns false for an absent key, so the ad plays with sound unless the extra
        // is set to true.
        boolean shouldMuteVideo = mediationExtras.getBoolean("mute_audio");
        // 1 plays the video muted, 2 with sound
        handler.playVideoMute(shouldMuteVideo ? 1 : 2);
        handler.show();
    }
}
