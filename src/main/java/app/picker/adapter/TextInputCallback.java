package app.picker.adapter;

/**
 * The widget editor's listener that its colour, font and avatar grids report to.
 */
public interface TextInputCallback {
}
