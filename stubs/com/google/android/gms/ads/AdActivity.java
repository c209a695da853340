// Stand-in for the Google Mobile Ads SDK (see StandInNetwork): the SDK's fullscreen ad activity, known
// to the app only by type; stand-in ads show without it.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Empty here; the SDK's activity shows fullscreen ads.
 */
public final class AdActivity extends Activity {
}
