/*
 * Adds no members to FullscreenAdController and acts as its own type.
 */
package dev.norletor.haki.ads.fullscreen;

public interface FullscreenAd extends FullscreenAdController {
}
