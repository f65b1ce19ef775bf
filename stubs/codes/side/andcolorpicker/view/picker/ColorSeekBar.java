// Stand-in for codes.side:andcolorpicker (ColorSeekBar), which no registry serves: a seek bar
// whose position picks a colour, and which tells its listeners each colour picked.
package codes.side.andcolorpicker.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public abstract class ColorSeekBar extends SeekBar {

    /** Told of each colour the user picks on the bar; a colour set in code is not told. */
    public interface OnColorPickListener {
        void onColorPicked(ColorSeekBar picker, int color);
    }

    private final List<OnColorPickListener> listeners = new ArrayList<>();
    private int pickedColor;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(maxValue());
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) pick(colorAt(pickedColor, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** The highest position of the bar. */
    protected abstract int maxValue();

    /** The colour at the given position, built from the colour picked before. */
    protected abstract int colorAt(int base, int progress);

    /** The position that shows the given colour. */
    protected abstract int valueOf(int color);

    public void addListener(OnColorPickListener listener) {
        listeners.add(listener);
    }

    public int getPickedColor() {
        return pickedColor;
    }

    public void setPickedColor(int color) {
        pickedColor = color;
        setProgress(valueOf(color));
    }

    private void pick(int color) {
        pickedColor = color;
        for (OnColorPickListener listener : new ArrayList<>(listeners)) {
            listener.onColorPicked(this, color);
        }
    }
}
