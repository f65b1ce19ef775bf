// Stand-in for Google Mobile Ads' AdValue, the value of a paid event. The stand-in never pays, so
// only a test creates one.
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros) {
        this(valueMicros, "");
    }

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
