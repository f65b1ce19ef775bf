// Stand-in for Google Mobile Ads' OnPaidEventListener. The stand-in never pays, so it is never
// called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
