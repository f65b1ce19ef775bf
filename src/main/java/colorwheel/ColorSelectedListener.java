/*
 * Carries no colour; ColorWheelView keeps it in selectedColor.
 */
package colorwheel;

/**
 * Told each time a colour is touched on the colour wheel; the dialog's OK button reads the colour.
 */
public interface ColorSelectedListener {
    void onColorSelected();
}
