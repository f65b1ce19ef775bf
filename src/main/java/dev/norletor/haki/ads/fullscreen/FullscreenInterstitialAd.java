/*
 * Empty subtype of FullscreenAdController that gives this ad kind its own type.
 */
package dev.norletor.haki.ads.fullscreen;

public interface FullscreenInterstitialAd extends FullscreenAdController {
}
