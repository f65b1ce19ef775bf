/*
 * Declares no members of its own; it only names another FullscreenAdController subtype.
 */
package dev.norletor.haki.ads.fullscreen;

public interface FullscreenRewardedAd extends FullscreenAdController {
}
