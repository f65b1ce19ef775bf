/*
 * Handles typeface-load results for a target picked by mode: 0 casts the stored Object to a chip,
 * any other value to a k_2 helper, so mode and target must match.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.j_2;
import com.google.android.material.internal.k_2;

import o2.g;

public final class ChipTypefaceCallback extends g {
	public final int mode;
	public final Object target;

	public ChipTypefaceCallback(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void a(int reason) {
		switch (this.mode) {
			case 0:
				break;
			default:
				k_2 helper = (k_2) this.target;
				helper.e = true;
				j_2 delegate = (j_2) helper.f.get();

				if (delegate != null) {
					delegate.a();
				}
		}
	}

	@Override
	public void b(Typeface tf, boolean isFallback) {
		switch (this.mode) {
			case 0:
				Chip chip = (Chip) this.target;
				// On success the chip's text is set again so the new typeface applies, then layout
				// and drawing are redone; the text comes from the drawable's H when its O0 flag is
				// set.
				chip.setText(chip.c.O0 ? chip.c.H : chip.getText());
				chip.requestLayout();
				chip.invalidate();
				break;
			default:
				// Helper mode sets e and notifies the delegate from f if present, on any failure
				// but only on a non-fallback success.
				if (!isFallback) {
					k_2 helper = (k_2) this.target;
					helper.e = true;
					j_2 delegate = (j_2) helper.f.get();

					if (delegate != null) {
						delegate.a();
					}
				}
		}
	}
}
