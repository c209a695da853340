/*
 * Adapts an app open ad request from the mediation layer by passing its configuration and load
 * callback unchanged to AbstractAppOpenAdapter, which holds the loading and showing behaviour;
 * this class adds nothing of its own.
 */
package ads.mintegral;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

import adapters.AbstractAppOpenAdapter;

/**
 * App Open ad adapter: delegates to AbstractAppOpenAdapter.
 */
public final class AppOpenAdapter extends AbstractAppOpenAdapter {

    public AppOpenAdapter(
            @NonNull MediationAppOpenAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback
    ) {
        super(adConfiguration, callback);
    }
}
