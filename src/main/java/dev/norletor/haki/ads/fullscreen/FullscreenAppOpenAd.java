/*
 * Another empty subtype of FullscreenAdController, kept as a separate type.
 */
package dev.norletor.haki.ads.fullscreen;

public interface FullscreenAppOpenAd extends FullscreenAdController {
}
