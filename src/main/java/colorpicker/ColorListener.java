/*
 * One callback that takes the chosen colour as an int.
 */
package colorpicker;

/**
 * Told the colour chosen for a widget editor's colour grid (material.internal.b's colour kind).
 */
public interface ColorListener {
    void onColorSelected(int color);
}
