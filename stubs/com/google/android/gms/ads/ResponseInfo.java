// Stand-in for Google Mobile Ads' ResponseInfo: the response to a filled request.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
