// Stand-in for Pangle's PAGImageItem: an image of a native ad, by its address.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGImageItem {
    String getImageUrl();
}
