package dev.norletor.haki.ads.inline;

/**
 * Inline-ad contract.
 */
public interface InlineAd extends InlineAdProvider {
}
