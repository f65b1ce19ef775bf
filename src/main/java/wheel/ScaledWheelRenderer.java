/*
 * Grows the dot radius linearly with the ring index, from a quarter of the ring step at the centre
 * to sizeFactor/2 steps at the rim.
 */
package wheel;

import wheelrenderer.ColorWheelRenderer;

/**
 * The flower wheel: the dots grow from the centre outwards, up to sizeFactor times the ring step.
 */
public class ScaledWheelRenderer extends ColorWheelRenderer {
    public float sizeFactor = 1f;

    @Override
    public float dotRadius(float step, int layer, int density) {
        float grow = 0.5f + (sizeFactor - 0.5f) * layer / Math.max(1, density - 1);
        return step * grow / 2f;
    }
}
