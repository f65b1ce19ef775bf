/*
 * Gives every dot half the ring step as its radius, so each dot's diameter equals the ring
 * spacing.
 */
package wheel;

import wheelrenderer.ColorWheelRenderer;

/**
 * The circle wheel: every ring's dots are the same size.
 */
public class SimpleWheelRenderer extends ColorWheelRenderer {
    @Override
    public float dotRadius(float step, int layer, int density) {
        return step / 2f;
    }
}
