package dev.norletor.haki.ads.inline;

/**
 * Inline-handle contract.
 */
public interface InlineAdHandle extends InlineAdProvider {
}
