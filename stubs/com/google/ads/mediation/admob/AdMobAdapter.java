// Stand-in for the Google Mobile Ads SDK (see com.google.android.gms.ads.StandInNetwork): the AdMob
// adapter, named only as the key of a request's network extras.
package com.google.ads.mediation.admob;

/**
 * Empty here; the SDK's class is a working mediation adapter.
 */
public final class AdMobAdapter {
}
