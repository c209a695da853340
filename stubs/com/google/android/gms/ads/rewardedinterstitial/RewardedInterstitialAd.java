// Stand-in for the Google Mobile Ads SDK (see StandInNetwork).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInNetwork;

public final class RewardedInterstitialAd extends StandInNetwork.FullscreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The context and request are ignored in this stub, while the SDK uses both to fetch the ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        StandInNetwork.load(new RewardedInterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
