package ignored;

import dev.norletor.haki.ads.adapter.EmptyAdapter;

/**
 * What FullscreenStrategy hands out for an interstitial it holds back because its time base has not passed since the last one:
 * a show fails at once and nothing is loaded.
 */
public final class TimebaseIgnoredAd extends EmptyAdapter {
}
