// Stand-in for codes.side:andcolorpicker (HSLAlphaColorPickerSeekBar), which no registry serves:
// picks the alpha (0..255) of the colour set on it, keeping its hue, saturation and lightness.
package codes.side.andcolorpicker.alpha;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import codes.side.andcolorpicker.view.picker.ColorSeekBar;

public class HSLAlphaColorPickerSeekBar extends ColorSeekBar {

    public HSLAlphaColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int maxValue() {
        return 255;
    }

    @Override
    protected int colorAt(int base, int progress) {
        return (base & 0x00FFFFFF) | (progress << 24);
    }

    @Override
    protected int valueOf(int color) {
        return Color.alpha(color);
    }
}
