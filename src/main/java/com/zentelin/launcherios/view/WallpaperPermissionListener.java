/*
 * Dexter permission listener that sets up the page wallpaper. When permission is granted, it reads
 * the current system wallpaper, shows it, stores a blurred copy on the page and has
 * ParallaxCallback apply that copy to the dock and grid pages. When permission is denied, it shows
 * a bundled preview image instead. When a rationale is due, it continues the request without
 * showing anything.
 */
package com.zentelin.launcherios.view;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class WallpaperPermissionListener implements PermissionListener {
    public final HomeScreenView page;

    public WallpaperPermissionListener(HomeScreenView homeScreenView) {
        this.page = homeScreenView;
    }

    public final void applyWallpaper(Bitmap wallpaperBitmap) {
        page.wallpaperView.setVisibility(View.VISIBLE);
        page.wallpaperView.setImageBitmap(wallpaperBitmap);

        // The message goes through this thread's queue, so drawPreview(null) below runs first and
        // the callback later redraws the dock with the blurred copy stored on the next line.
        Handler handler = new Handler(new ParallaxCallback(this));
        page.wallpaperBitmap = LauncherUtils.fastBlur(wallpaperBitmap, (float) 0.3, 30);
        handler.sendEmptyMessage(1);
        page.dockBackground.drawPreview(null);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
        page.wallpaperView.setVisibility(View.VISIBLE);
        // Both the wallpaper view and the dock use the same bundled image; no blurred copy is
        // stored, so grid folder bitmaps are not updated.
        page.wallpaperView.setImageResource(R.drawable.bg_ios_preview_1);
        page.dockBackground.setImageRes(R.drawable.bg_ios_preview_1);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionGrantedResponse, "permissionGrantedResponse");
        Drawable drawable = WallpaperManager.getInstance(page.getContext()).peekDrawable();
        Bitmap wallpaperBitmap = LauncherUtils.drawableToBitmap(page.getContext(), drawable);
        // Throws if the conversion returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wallpaperBitmap, "drawableToBitmap(...)");
        applyWallpaper(wallpaperBitmap);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionRequest, "permissionRequest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // Continuing lets the permission dialog proceed instead of pausing the request.
        permissionToken.continuePermissionRequest();
    }
}
