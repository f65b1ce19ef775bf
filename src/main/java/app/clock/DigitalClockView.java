/*
 * Renders four city clocks into one bitmap, splitting the width into four equal columns and
 * drawing each city's time over its name in its own column.
 */
package app.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

import clock.ClockView;

/** The wide clock: the four cities side by side, each its time over its name. */
public final class DigitalClockView extends ClockView {
    public DigitalClockView(Context context) {
        super(context);
    }

    @Override
    public Bitmap drawClock(int width, int height, ItemWidgetClock item) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ItemTimeShow[] cities = {item.getT1(), item.getT2(), item.getT3(), item.getT4()};
        float column = width / 4f;
        for (int i = 0; i < cities.length; i++) {
            // Column centres: at width 400 each column is 100 wide, giving centres at 50, 150, 250
            // and 350.
            float x = column * i + column / 2f;
            paint.setColor(Color.WHITE);
            // Colour, boldness and size are set again at the top of each pass because the name
            // step leaves the paint translucent and regular.
            paint.setFakeBoldText(true);
            // Text scales with the column, not the height, so a narrow widget gets small text even
            // when it is tall.
            paint.setTextSize(column * 0.24f);
            canvas.drawText(timeText(timeIn(cities[i])), x, height * 0.5f, paint);
            paint.setFakeBoldText(false);
            paint.setColor(Color.parseColor("#aaffffff"));
            paint.setTextSize(column * 0.13f);
            canvas.drawText(cityName(cities[i]), x, height * 0.72f, paint);
        }
        return bitmap;
    }
}
