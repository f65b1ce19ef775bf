// Stand-in for Google Mobile Ads' AdInspectorError, reported when the ad inspector closes.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message) {
        super(code, message);
    }
}
