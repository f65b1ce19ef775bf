/*
 * Gives the chip's view the outline of the drawable in its c field; with none set, the outline
 * gets zero alpha so it casts no shadow.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

	public final Chip chip;

	public ChipOutlineProvider(Chip chip) {
		this.chip = chip;
	}

	public final void getOutline(View view, Outline outline) {
		e2.f drawable = chip.c;

		if (drawable != null) {
			drawable.getOutline(outline);
		} else {
			outline.setAlpha(0.0F);
		}
	}
}
