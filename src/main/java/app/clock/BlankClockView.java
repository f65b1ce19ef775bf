/*
 * Renders a text clock into a new bitmap: the first city's name in translucent white, then its
 * time in bold white, both centred horizontally.
 */
package app.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;

import java.util.Calendar;

import clock.ClockView;

/** Style 0: the first city's name above its time in large digits. */
public final class BlankClockView extends ClockView {
    public BlankClockView(Context context) {
        super(context);
    }

    @Override
    public Bitmap drawClock(int width, int height, ItemWidgetClock item) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar time = timeIn(item.getT1());
        paint.setColor(Color.parseColor("#aaffffff"));
        // Text sizes and baselines are fractions of height, so the face scales with the widget: at
        // height 200 the name is 24 px on baseline 60 and the time 60 px on baseline 136.
        paint.setTextSize(height * 0.12f);
        canvas.drawText(cityName(item.getT1()), width / 2f, height * 0.3f, paint);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextSize(height * 0.3f);
        canvas.drawText(timeText(time), width / 2f, height * 0.68f, paint);
        return bitmap;
    }
}
