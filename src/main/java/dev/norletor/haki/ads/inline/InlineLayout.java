/*
 * Wraps one layout resource id as a value, compared and hashed by that id alone, and maps it to
 * the AdSize used for that layout.
 */
package dev.norletor.haki.ads.inline;

import com.google.android.gms.ads.AdSize;

import ios.launcher.launcherios.iphone.R;

/**
 * Inline rendering layout — picks the inflated XML and its size.
 */
public final class InlineLayout {
    public final int layoutId;

    public InlineLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The small and medium layouts map to BANNER and LARGE_BANNER, both big layouts map to
     * MEDIUM_RECTANGLE, and any other id falls back to BANNER; for example, big2 gives
     * MEDIUM_RECTANGLE and an unknown id gives BANNER.
     */
    public final AdSize toAdSize() {
        AdSize size;
        int layoutId = this.layoutId;
        if (layoutId == R.layout.haki_native_sm1_layout) {
            size = AdSize.BANNER;
            return size;
        } else if (layoutId == R.layout.haki_native_md1_layout) {
            size = AdSize.LARGE_BANNER;
            return size;
        } else if (layoutId != R.layout.haki_native_big2_layout && layoutId != R.layout.haki_native_big1_layout) {
            size = AdSize.BANNER;
            return size;
        } else {
            size = AdSize.MEDIUM_RECTANGLE;
            return size;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineLayout)) {
            return false;
        }
        InlineLayout inlineLayout = (InlineLayout) obj;
        return this.layoutId == inlineLayout.layoutId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.layoutId);
    }

    @Override
    public final String toString() {
        return "Layout(id=" + this.layoutId + ')';
    }
}
