// Stand-in for the Google Mobile Ads SDK (see StandInNetwork): a native ad's media is one image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/**
 * hasVideoContent is always false here; the media is only an image.
 */
public final class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() { return mainImage; }

    public boolean hasVideoContent() { return false; }
}
