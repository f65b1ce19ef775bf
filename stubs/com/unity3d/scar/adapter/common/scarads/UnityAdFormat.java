// Stand-in for Unity Ads' UnityAdFormat (its GMA "SCAR" adapter): the formats it loads.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
