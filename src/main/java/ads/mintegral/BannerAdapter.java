/*
 * Adapts a banner ad request from the mediation layer by passing its configuration and load
 * callback unchanged to AbstractBannerAdapter, which holds the loading and display behaviour; this
 * class adds nothing of its own.
 */
package ads.mintegral;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import adapters.AbstractBannerAdapter;

/**
 * Banner ad adapter: delegates to AbstractBannerAdapter.
 */
public final class BannerAdapter extends AbstractBannerAdapter {

    public BannerAdapter(
            @NonNull MediationBannerAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        super(adConfiguration, callback);
    }
}
