// Stand-in for Google Mobile Ads' AdValue, the value of a paid event. The stand-in never pays, so
// only a test creates one.
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
