package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.HandlerCallback;

import app.task.TaskRunnable;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenView;

/**
 * Image view that creates a small bitmap when first made visible and starts its work on a
 * background thread. It sends message 2 to its handler when that cannot happen.
 */
public final class LazyBlurImageView extends AppCompatImageView {
    public boolean bitmapReady;
    public Bitmap blurBitmap;
    public Canvas blurCanvas;
    public Bitmap fallbackBitmap;
    public HomeScreenView listener;
    public final int[] screenSize;
    public final Handler handler;
    public boolean isSmallScreen;

    public LazyBlurImageView(Context context) {
        super(context);
        // A saved size of 0 falls back to the display metrics.
        this.screenSize = LauncherUtils.getSavedSizes(getContext());
        if (this.screenSize[0] == 0) {
            this.screenSize[0] = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (this.screenSize[1] == 0) {
            this.screenSize[1] = context.getResources().getDisplayMetrics().heightPixels;
        }
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.handler = new Handler(new HandlerCallback(this, 2));
        this.isSmallScreen = LauncherUtils.isLauncherThemeEnabled(context);
    }

    public void setOrg(HomeScreenView homeScreenView) {
        this.listener = homeScreenView;
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // Other visibility values do nothing more.
        if (i == View.VISIBLE) {
            int[] sizes = this.screenSize;
            Handler handler2 = this.handler;
            try {
                // Work on a bitmap an eighth of the screen size
                if (this.blurBitmap == null && sizes[0] > 0) {
                    if (sizes[1] > 0) {
                        // e.g. 1080x2340 gives 135x292. Each side is at least 1 px.
                        int max = Math.max(1, sizes[0] / 8);
                        int max2 = Math.max(1, sizes[1] / 8);
                        Bitmap createBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                        this.blurBitmap = createBitmap;
                        if (createBitmap == null) {
                            handler2.sendEmptyMessage(2);
                            return;
                        }
                        this.blurCanvas = new Canvas(createBitmap);
                    }
                }
                if (this.blurBitmap == null || this.blurCanvas == null) {
                    handler2.sendEmptyMessage(2);
                } else if (!this.bitmapReady) {
                    this.bitmapReady = true;
                    Thread thread = new Thread(new TaskRunnable(this, 10));
                    thread.start();
                }
            } catch (OutOfMemoryError e) {
                // On out-of-memory the canvas is dropped and the bitmap recycled, leaving
                // blurBitmap null, so the next VISIBLE call tries again.
                if (this.blurCanvas != null) {
                    this.blurCanvas = null;
                }
                Bitmap bitmap = this.blurBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
                this.blurBitmap = bitmap;
                handler2.sendEmptyMessage(2);
            }
        }
    }
}
