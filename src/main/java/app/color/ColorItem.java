/*
 * Immutable pair of a ColorConfig and an image URL, both fixed at construction.
 */
package app.color;

import model.ColorConfig;

/**
 * One swatch of the colour grid: a colour or gradient, or an image preset when imageUrl is set.
 */
public final class ColorItem {
    public final ColorConfig config;
    public final String imageUrl;

    public ColorItem(ColorConfig config, String imageUrl) {
        this.config = config;
        this.imageUrl = imageUrl;
    }
}
