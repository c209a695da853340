// Stand-in for the Google Mobile Ads SDK (see StandInNetwork): every ad comes from the stand-in source.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return new AdapterResponseInfo(); }

    public static final class AdapterResponseInfo {
        public String getAdSourceName() { return "Stand-in"; }
    }
}
