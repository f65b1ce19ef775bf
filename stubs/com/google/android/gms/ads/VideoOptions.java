// Stand-in for Google Mobile Ads' VideoOptions and its Builder.
package com.google.android.gms.ads;

public final class VideoOptions {
    final boolean startMuted;

    VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
