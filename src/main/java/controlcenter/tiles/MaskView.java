/*
 * Custom view that draws its current bitmap stretched over its whole area, for the silent tile's
 * icon. SilentTile sets bitmap, silent, radius and animating, and posts updateTask on the
 * main-thread handler to drive it.
 */
package controlcenter.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ios.launcher.launcherios.iphone.R;

import app.task.TaskDispatcher;

public final class MaskView extends View {
    public final Paint paint;
    public Bitmap bitmap;
    public Rect bounds;
    public boolean silent;
    public Bitmap silentOffBitmap;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int radius;
    public boolean animating;
    public final TaskDispatcher updateTask;

    public final int getRadius() {
        return this.radius;
    }

    public final void setRadius(int r) {
        this.radius = r;
    }

    public MaskView(SilentTile silentTile, Context context) {
        super(context);
        // The task is built with this view and its owning tile; SilentTile posts it when switching
        // with animation.
        this.updateTask = new TaskDispatcher(19, this, silentTile);
        // CLEAR mode erases pixels wherever this paint draws.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.silentOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_silent);
        // Starts on the same off-state drawable that silentOffBitmap holds.
        this.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_silent);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bounds == null) {
            // Bounds are taken from the size at first draw and never recomputed, so a later size
            // change keeps the old rect.
            this.bounds = new Rect(0, 0, getWidth(), getHeight());
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            Rect rect = this.bounds;
            // A null source rect draws the whole bitmap, scaled into bounds.
            canvas.drawBitmap(bitmap, (Rect) null, rect, (Paint) null);
        }
    }
}
