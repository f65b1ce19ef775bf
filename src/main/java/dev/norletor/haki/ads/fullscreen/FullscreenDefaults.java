/*
 * Holds one AdLock, created at class initialization and shared by every reader of
 * FullscreenDefaults.lock.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.AdLock;

public final class FullscreenDefaults {

    public static final FullscreenDefaults INSTANCE = new FullscreenDefaults();

    public static final AdLock lock = new AdLock();
}
