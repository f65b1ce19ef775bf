// Stand-in for Google Mobile Ads' NativeAdOptions and its Builder.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    final VideoOptions videoOptions;
    final int adChoicesPlacement;

    NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static final class Builder {
        VideoOptions videoOptions;
        int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
