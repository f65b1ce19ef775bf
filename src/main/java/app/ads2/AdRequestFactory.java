/*
 * Builds ad requests that carry the request agent from the assigned AdInfo, plus an AdMob network
 * extras bundle that marks the query info type.
 */
package app.ads2;

import android.os.Bundle;

import ads.AdInfo;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {
    public AdInfo requestInfo;

    public final AdRequest buildRequest(String adString) {
        return this.newBuilder().setAdString(adString).build();
    }

    public final AdRequest.Builder newBuilder() {
        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdInfo info = this.requestInfo;
        // requestInfo must be assigned before this call, because its requestAgent is read without
        // a null check.
        AdRequest.Builder builder2 = builder1.setRequestAgent(info.requestAgent);

        Bundle bundle = new Bundle();
        bundle.putString("query_info_type", "requester_type_5");
        return builder2.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
}
