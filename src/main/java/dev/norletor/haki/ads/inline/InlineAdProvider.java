package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import dev.norletor.haki.ads.base.AdUnit;
import dev.norletor.haki.ads.base.Loaded;

public interface InlineAdProvider extends AdUnit {

    default View getView(Activity activity) {
        return getView(activity, null, null);
    }

    default View getView(Activity activity, InlineAdSpec spec) {
        return getView(activity, null, spec);
    }

    /**
     * Returns a view for the activity; the three overloads differ only in whether a listener and a
     * spec are passed.
     */
    View getView(Activity activity, InlineAdListener listener, InlineAdSpec spec);

    /**
     * Load the inline ad for the given activity and listener.
     *
     * @param activity Activity context
     * @param listener Inline ad listener
     * @param spec Spec for the ad
     */
    void load(Activity activity, InlineAdListener listener, InlineAdSpec spec);

    /**
     * Inflates a view for an already-loaded result.
     */
    View inflate(Activity activity, Loaded result, InlineAdSpec spec);
}
