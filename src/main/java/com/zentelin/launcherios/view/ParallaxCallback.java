/*
 * Handler callback that redraws the backgrounds made from the wallpaper. It gives the dock the
 * page's blurred wallpaper bitmap. Then, for each page that is a GridLayout, it updates that
 * page's folder bitmap with the same bitmap, shifted by the page's horizontal translation. Every
 * message is handled the same way whatever its what code, and true marks it handled.
 */
package com.zentelin.launcherios.view;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;

public final class ParallaxCallback implements Handler.Callback {
    public final WallpaperPermissionListener loader;

    public ParallaxCallback(WallpaperPermissionListener wallpaperPermissionListener) {
        this.loader = wallpaperPermissionListener;
    }

    @Override
    public final boolean handleMessage(Message message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        HomeScreenView homeScreenView = loader.page;
        homeScreenView.dockBackground.drawPreview(homeScreenView.wallpaperBitmap);
        ArrayList pages = homeScreenView.arrPage;
        if (pages != null) {
            Iterator it = pages.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                SwipePage pageView = (SwipePage) next;
                // Shift the blurred wallpaper by the page's horizontal offset
                if (pageView instanceof GridLayout) {
                    ((GridLayout) pageView).updateFolderBitmap(homeScreenView.wallpaperBitmap, 0.0f, (int) (-pageView.getTranslationX()));
                }
            }
            return true;
        }
        // Reached when arrPage is unset; by then the dock has already been redrawn.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("arrPage");
        throw null;
    }
}
