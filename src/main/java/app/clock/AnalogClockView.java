/*
 * Paints an analog clock into a fresh bitmap of the requested size. It fills a white disc, draws
 * the hour marks and the first city's name, then reads that city's current time through the
 * ClockView helpers and draws the hour and minute hands with a small hub.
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

/** Style 1: a dial with hour and minute hands for the first city, its name below the centre. */
public final class AnalogClockView extends ClockView {
    public AnalogClockView(Context context) {
        super(context);
    }

    @Override
    public Bitmap drawClock(int width, int height, ItemWidgetClock item) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float cx = width / 2f;
        float cy = height / 2f;
        // The dial spans 84% of the smaller side, leaving a margin; every length below scales with
        // this radius.
        float radius = Math.min(width, height) * 0.42f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Twelve hour marks on the rim.
        paint.setStrokeWidth(radius * 0.03f);
        for (int i = 0; i < 12; i++) {
            double angle = Math.toRadians(i * 30);
            // Angles run clockwise from twelve: x grows with sin and y with minus cos because
            // canvas y points down, so 90 degrees lands at three o'clock.
            canvas.drawLine(cx + (float) Math.sin(angle) * radius * 0.85f, cy - (float) Math.cos(angle) * radius * 0.85f,
                    cx + (float) Math.sin(angle) * radius * 0.95f, cy - (float) Math.cos(angle) * radius * 0.95f, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.18f);
        paint.setColor(Color.GRAY);
        canvas.drawText(cityName(item.getT1()), cx, cy + radius * 0.45f, paint);
        Calendar time = timeIn(item.getT1());
        int minute = time.get(Calendar.MINUTE);
        // Calendar.HOUR runs 0 to 11, so noon and midnight both put the hour hand at twelve.
        int hour = time.get(Calendar.HOUR);
        paint.setColor(Color.BLACK);
        // Half a degree per minute of the half-day: at 3:30 that is 210 minutes, so 105 degrees,
        // just past three.
        double hourAngle = Math.toRadians((hour * 60 + minute) / 2.0);
        paint.setStrokeWidth(radius * 0.07f);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(hourAngle) * radius * 0.5f, cy - (float) Math.cos(hourAngle) * radius * 0.5f, paint);
        // Six degrees per minute: minute 15 gives 90 degrees.
        double minuteAngle = Math.toRadians(minute * 6);
        paint.setStrokeWidth(radius * 0.05f);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(minuteAngle) * radius * 0.75f, cy - (float) Math.cos(minuteAngle) * radius * 0.75f, paint);
        canvas.drawCircle(cx, cy, radius * 0.05f, paint);
        return bitmap;
    }
}
