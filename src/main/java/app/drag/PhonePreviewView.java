/*
 * Renders a tinted strip cut from the lower part of a picture into a preview bitmap, then hands
 * the result to a main-looper handler. setImageRes decodes a resource on a new thread and passes
 * it to drawPreview. The preview's width and corner style follow the style_phone_8 preference, and
 * its tint follows whether the launcher theme is enabled.
 */
package app.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import app.callback.HandlerCallback;

import com.zentelin.launcherios.utils.LauncherUtils;

public final class PhonePreviewView extends ImageView {
    public final Handler handler;

    public PhonePreviewView(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.setAlpha(0.98F);
        // Bound to the main looper, so messages from drawPreview, which may run on a worker
        // thread, are handled on the UI thread.
        this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this, 8));
    }

    public final void drawPreview(Bitmap bitmap) {
        // Source strip is taken from the lower part of the bitmap, inset horizontally.
        int cropHeight = 0;
        int topCrop = 0;
        int leftCrop = 0;
        // A null bitmap keeps all crops at zero, and only the tint is drawn.
        if (bitmap != null) {
            // For a 1080x2340 bitmap, cropHeight is 271, leftCrop is 29 and topCrop is 2340 - 29 -
            // 271 = 2040, so the strip ends 29 px above the bottom.
            cropHeight = (int) (bitmap.getWidth() * 25.1F / 100.0F);
            leftCrop = (int) (bitmap.getWidth() * 2.7F / 100.0F);
            topCrop = bitmap.getHeight() - leftCrop - cropHeight;
        }

        boolean useStyle8 = this.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).
                getBoolean("style_phone_8", false);
        int width;
        if (!useStyle8) {
            width = (int) (getResources().getDisplayMetrics().widthPixels * 94.7F / 100.0F);
        } else {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // The height is 24.1% of the screen width in both styles, and only the width differs.
        int height = (int) (getResources().getDisplayMetrics().widthPixels * 24.1F / 100.0F);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (LauncherUtils.isLauncherThemeEnabled(this.getContext())) {
            paint.setColor(Color.parseColor("#bbbbbb"));
        } else {
            paint.setColor(Color.parseColor("#252525"));
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect src;
        Rect dest;
        if (!useStyle8) {
            float radius = (float) width / 11.0F;
            if (bitmap != null) {
                canvas.drawRoundRect(new RectF(0.0F, 0.0F, width, height), radius, radius, paint);
                // SRC_IN keeps the picture only where the rounded rectangle was drawn, which gives
                // transparent corners, and the mode is cleared before the overlay.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                src = new Rect(leftCrop, topCrop, bitmap.getWidth() - leftCrop, topCrop + cropHeight);
                dest = new Rect(0, 0, width, height);
                canvas.drawBitmap(bitmap, src, dest, paint);
                paint.setXfermode(null);
            }
            // Setting alpha after the colour turns the second rounded rectangle into a translucent
            // tint over the picture.
            paint.setAlpha(90);
            canvas.drawRoundRect(new RectF(0.0F, 0.0F, width, height), radius, radius, paint);
        } else {
            if (bitmap != null) {
                // setFlags replaces every flag, so this paint drops anti-aliasing and only filters
                // the scaled bitmap.
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                src = new Rect(leftCrop, topCrop, bitmap.getWidth() - leftCrop, topCrop + cropHeight);
                dest = new Rect(0, 0, width, height);
                canvas.drawBitmap(bitmap, src, dest, paint);
            }
            paint.setAlpha(90);
            // The full-width style tints the whole canvas and keeps square corners.
            canvas.drawPaint(paint);
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The bitmap is sent out as message 1 rather than set here, because this code may run on
        // the thread started by setImageRes.
        this.handler.sendMessage(msg);
    }

    public void setImageRes(int resId) {
        // The picture is decoded and drawn off the main thread; drawPreview hands the result back.
        (new Thread(() -> drawPreview(BitmapFactory.decodeResource(getResources(), resId)))).start();
    }
}
