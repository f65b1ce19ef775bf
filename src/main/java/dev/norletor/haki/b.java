/*
 * A static facade over Haki: a shared reference to the instance, a placement factory, and a path
 * to the app-open manager.
 */
package dev.norletor.haki;

import dev.norletor.haki.controller.HakiAppOpenManager;
import dev.norletor.haki.controller.placement.Placement;

/**
 * The short facade the app's screens call: b.c is Haki, b.e(id) a placement and b.a().a() the
 * app-open manager (its h skips the next app-open ad).
 */
public final class b {
    public static final Haki c = Haki.INSTANCE;

    /**
     * A private constructor, so the class is only used through its static members.
     */
    private b() {
    }

    public static Placement e(String placementId) {
        return Haki.createPlacement(placementId);
    }

    public static AdManager a() {
        // A new, stateless wrapper is made on each call. The manager itself is read fresh from
        // Haki each time.
        return new AdManager();
    }

    public static final class AdManager {
        public HakiAppOpenManager a() {
            // Reads the field on every call, so a replaced ad manager is picked up.
            return Haki.getAdManager().appOpenManager;
        }
    }
}
