// Stand-in for Google Mobile Ads' MediationAdConfiguration, what a mediation adapter is given for
// a request; the code reads its watermark.
package com.google.android.gms.ads.mediation;

public class MediationAdConfiguration {
    private final String watermark;

    public MediationAdConfiguration(String watermark) {
        this.watermark = watermark;
    }

    public String getWatermark() {
        return watermark;
    }
}
