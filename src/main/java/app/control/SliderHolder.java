/*
 * Wraps the one SliderControl that a SliderTouchListener and its gesture listener act on.
 */
package app.control;

public final class SliderHolder {

    public final SliderControl slider;

    public SliderHolder(SliderControl slider) {
        this.slider = slider;
    }
}
