// Stand-in for the Google Mobile Ads SDK (see StandInNetwork).
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.StandInNetwork;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * load ignores the context and request and always goes through StandInNetwork.load.
 */
public final class AdManagerInterstitialAd extends InterstitialAd {
    private AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        StandInNetwork.load(new AdManagerInterstitialAd(adUnitId), callback);
    }
}
