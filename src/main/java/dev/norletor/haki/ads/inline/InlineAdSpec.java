package dev.norletor.haki.ads.inline;

import android.view.View;

import dev.norletor.haki.ads.base.AdRequest2;
import dev.norletor.haki.ads.base.AdResult;

/**
 * Inline spec: layout, request options and callbacks for one inline ad.
 */
public interface InlineAdSpec {

    /** Layout to inflate. */
    InlineLayout layout();

    /** Called once the inflated view is created. */
    void onCreated(View view);

    /** Request options for the load. */
    AdRequest2 request();

    /** Called when the load lifecycle has finished. */
    void onLifecycleCompleted(AdResult result);
}
