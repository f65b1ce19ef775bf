/*
 * A vertical block with a title above a line of down button, seek bar and up button. The buttons
 * step the bar by one through DecrementListener and IncrementListener and report to the row's
 * listener. bind sets the title resource, max and position, and getTitle returns that resource id
 * so the listener can tell which row changed.
 */
package launcherui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class SeekBarRow extends LinearLayout {
    public final SizedTextView titleView;
    public final SeekBarView seekBar;
    public int value;
    public SeekListener listener;

    public SeekBarRow(Context context) {
        super(context);
        setOrientation(VERTICAL);

        int width = LauncherUtils.getScreenWidth(context);
        // On 1080 px the padding is 36 px and each square button is 129 px, 12% of the width.
        int padding = width / 30;
        int buttonSize = (width * 12) / 100;

        titleView = new SizedTextView(context);
        titleView.setupText(3.8f, 400);
        titleView.setTextColor(Color.parseColor("#353535"));
        titleView.setSingleLine();
        titleView.setPadding(padding, padding, padding, 0);
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(bottomLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        seekBar = new SeekBarView(context);

        ImageView decrement = new ImageView(context);
        decrement.setPadding(padding, padding, padding, padding);
        decrement.setImageResource(R.drawable.ic_down);
        decrement.setOnClickListener(new DecrementListener(this));
        bottomLayout.addView(decrement, buttonSize, buttonSize);

        seekBar.setOnSeekBarChangeListener(new com.google.android.material.internal.b(this, 18));
        LayoutParams seekParams = new LayoutParams(0, width / 10, 1f);
        bottomLayout.addView(seekBar, seekParams);

        ImageView increment = new ImageView(context);
        increment.setPadding(padding, padding, padding, padding);
        increment.setImageResource(R.drawable.ic_up);
        increment.setOnClickListener(new IncrementListener(this));
        bottomLayout.addView(increment, buttonSize, buttonSize);
    }

    /**
     * Returns the resource id saved by bind, not any text.
     */
    public int getTitle() {
        return value;
    }

    /**
     * This has to be set before a step button is clicked, because both step listeners call it
     * without checking for null.
     */
    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    /**
     * Max is set before position because setPos clamps against the current max: with max 100,
     * setting pos 150 first would clamp it to 100 even though bind then raises max to 200.
     */
    public final void bind(int title, long max, long pos) {
        value = title;
        titleView.setText(title);
        SeekBarView bar = seekBar;
        bar.setMax(max);
        bar.setPos(pos);
    }
}
