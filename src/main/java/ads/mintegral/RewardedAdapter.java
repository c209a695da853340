/*
 * Serves rewarded ads through AbstractRewardedAdapter, which receives the configuration and load
 * callback, while this class overrides showing so the "mute_audio" mediation extra sets the audio
 * mode before the SDK handler shows the video; handler must be assigned before showAd is called.
 */
package ads.mintegral;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import adapters.AbstractRewardedAdapter;

/**
 * Rewarded ad adapter: delegates to AbstractRewardedAdapter.
 * Provides showAd() to honor the "mute_audio" mediation extra.
 */
public final class RewardedAdapter extends AbstractRewardedAdapter {
    /**
     * SDK rewarded video handler used by showAd; this class never assigns it, so the loading code
     * has to store it here.
     */
    public MBRewardVideoHandler handler;

    public RewardedAdapter(
            @NonNull MediationRewardedAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback
    ) {
        super(adConfiguration, callback);
    }

    @Override
    public final void showAd(@NonNull Context context) {
        BaseBundle mediationExtras = adConfiguration.getMediationExtras();
        // getBoolean returns false when the key is missing, so without the extra the video plays
        // with sound.
        boolean shouldMuteVideo = mediationExtras.getBoolean("mute_audio");
        // 1 plays the video muted, 2 with sound
        handler.playVideoMute(shouldMuteVideo ? 1 : 2);
        handler.show();
    }
}
