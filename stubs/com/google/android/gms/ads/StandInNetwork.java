// Stand-in for the Google Mobile Ads SDK (not served by any registry): not Google's code. Every request
// fills at once with a plain placeholder ad, and the callbacks come on the main looper in the order the
// SDK gives them. A test sets noFill to make every load fail with "No fill.", so the fallbacks run, and
// closeAfterMillis to keep a fullscreen ad up for a while.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Ads here never leave the process: present ignores the activity, every callback runs as a later
 * main-looper task, and dismissal follows closeAfterMillis after the rest, zero by default.
 */
public final class StandInNetwork {
    public static volatile boolean noFill = false;
    /** How long a shown fullscreen ad stays up before the user closes it; a test may set it. */
    public static volatile long closeAfterMillis = 0;

    private StandInNetwork() {}

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static LoadAdError noFillError() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Loads [ad] into [callback]: loaded, or failed with no fill. */
    public static <T> void load(T ad, AdLoadCallback<T> callback) {
        post(() -> {
            if (noFill) callback.onAdFailedToLoad(noFillError());
            else callback.onAdLoaded(ad);
        });
    }

    /** Base of the fullscreen formats: showing runs shown, impression, paid, reward, dismissed. */
    public abstract static class FullscreenAd {
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;
        private final String adUnitId;

        protected FullscreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() { return adUnitId; }
        public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
        public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
        public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }
        public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
        public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

        protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
            post(() -> {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback != null) callback.onAdShowedFullScreenContent();
                if (callback != null) callback.onAdImpression();
                if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue("USD", 0L));
                if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
                // The user closes the ad later, in a task of its own.
                if (callback != null) new Handler(Looper.getMainLooper()).postDelayed(callback::onAdDismissedFullScreenContent, closeAfterMillis);
            });
        }
    }
}
