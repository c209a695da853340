// Stand-in for the Google Mobile Ads SDK (see StandInNetwork): a loaded banner is a plain labelled view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * loadAd here ignores the request and ad unit: on the main looper it shows a label sized to adSize
 * in pixels (dp times density), then fires loaded, impression and a zero paid event; pause and
 * resume do nothing.
 */
public class BaseAdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public void loadAd(AdRequest request) {
        StandInNetwork.post(() -> {
            if (StandInNetwork.noFill) {
                if (adListener != null) adListener.onAdFailedToLoad(StandInNetwork.noFillError());
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad " + adSize);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            float density = getResources().getDisplayMetrics().density;
            addView(label, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density), Gravity.CENTER));
            if (adListener != null) adListener.onAdLoaded();
            if (adListener != null) adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue("USD", 0L));
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        removeAllViews();
    }
}
