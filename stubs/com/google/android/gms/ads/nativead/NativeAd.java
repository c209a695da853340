// Stand-in for the Google Mobile Ads SDK (see StandInNetwork): a placeholder native ad with plain
// texts and solid-colour images; its impression is recorded when a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Getters return fixed values, with icon and media new on each call; destroy only sets a flag that
 * silences recordImpression, while the SDK's frees the ad.
 */
public final class NativeAd {
    private final AdListener adListener;
    private boolean destroyed;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() { return "Native ad"; }
    public String getBody() { return "A placeholder native ad"; }
    public String getCallToAction() { return "Open"; }
    public String getAdvertiser() { return "Advertiser"; }
    public Double getStarRating() { return 4.0; }
    public Image getIcon() { return new Image(new ColorDrawable(Color.rgb(0xF5, 0x7C, 0x00))); }
    public MediaContent getMediaContent() { return new MediaContent(new ColorDrawable(Color.rgb(0x2E, 0x7D, 0x32))); }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; }

    void recordImpression() {
        if (adListener != null && !destroyed) adListener.onAdImpression();
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() { return drawable; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
