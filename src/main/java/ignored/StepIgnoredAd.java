package ignored;

import dev.norletor.haki.ads.adapter.EmptyAdapter;

/**
 * What FullscreenStrategy hands out for an interstitial it holds back because its step count is not reached yet:
 * a show fails at once and nothing is loaded.
 */
public final class StepIgnoredAd extends EmptyAdapter {
}
