// Stand-in for Google Mobile Ads' AdRequest and its Builder. The request is only carried to the
// load calls, which answer no fill whatever it holds.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    // The no-fill code that the load listeners test for.
    public static final int ERROR_CODE_NO_FILL = 3;

    final Map<Class<?>, Bundle> networkExtras;
    final String requestAgent;
    final String adString;

    protected AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
        this.requestAgent = builder.requestAgent;
        this.adString = builder.adString;
    }

    public static class Builder {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        String requestAgent;
        String adString;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
