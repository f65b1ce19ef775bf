/*
 * Splits the bar's height into 27 equal cells and draws one label per cell. Each touch turns the
 * finger's y position into a cell index. touched holds the last reported index, so the listener is
 * called only when the index changes, and lifting or cancelling resets it so the same letter is
 * reported again on the next touch.
 */
package app.launcher.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The App Library list's index: the letters A to Z and '#' (AppListAdapter.sectionLetter's group
 * for other labels) stacked over the bar's height. A touch or drag reports the letter under the
 * finger once per change.
 */
public final class LetterBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterChangeListener listener;
    /**
     * -1 never matches a valid index, so the first touch after a reset always reports.
     */
    private int touched = -1;

    public LetterBar(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#007AFF"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is 80% of the cell height, capped at 40% of the width. Example: height 540 and
        // width 30 give a cell of 20 and a size of min(16, 12) = 12.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.4f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits 20% of a cell above the cell's bottom, so with a cell of 20 the
            // first letter's baseline is at y 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The listener is not called on release; the bar only forgets the held letter.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            return true;
        }
        // Example: y 250 on a height of 540 gives 12.5, which truncates to 12 ("M"). Casting
        // truncates toward zero, so a drag just above the top still maps to "A". Indices outside
        // 0..26 are skipped, but the event is still consumed.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}
