// Stand-in for the Google Mobile Ads SDK (see StandInNetwork).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInNetwork;

/**
 * load ignores the context, request and orientation; the ad fills or fails by
 * StandInNetwork.noFill.
 */
public final class AppOpenAd extends StandInNetwork.FullscreenAd {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        StandInNetwork.load(new AppOpenAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
