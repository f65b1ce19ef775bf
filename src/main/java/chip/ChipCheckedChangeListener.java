/*
 * Relays checked-state changes to the listener held in the chip's g field, read fresh on each
 * event and skipped while that field is null.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final Chip chip;

	public ChipCheckedChangeListener(Chip chip) {
		this.chip = chip;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CompoundButton.OnCheckedChangeListener listener = chip.g;

		if (listener != null) {
			listener.onCheckedChanged(buttonView, isChecked);
		}
	}
}
