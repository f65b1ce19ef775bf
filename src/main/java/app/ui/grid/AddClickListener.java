/*
 * Handles an UpDownPanel's add button by appending a type 0 tile to the grid of the
 * AssistConfigPanel listener, up to 8 tiles, then refreshing that panel's size label.
 */
package app.ui.grid;

import android.view.View;

import app.assist.picker.AssistConfigPanel;

public final class AddClickListener implements View.OnClickListener {
	public final UpDownPanel panel;

	public AddClickListener(final UpDownPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View view) {
		AssistConfigPanel iconUpDownListener = (AssistConfigPanel) this.panel.listener;
		FavoritesGrid iconGrid = iconUpDownListener.iconGrid;

		if (iconGrid.items.size() != 8) {
			++iconGrid.size;

			View addIcon = iconGrid.addItem(0);
			// The new tile starts invisible and fades in after 300 ms while layoutItems animates
			// the others into place.
			addIcon.setAlpha(0.0f);
			iconGrid.items.add(addIcon);
			iconGrid.layoutItems(true);
			addIcon.animate().alpha(1.0f).setDuration(300L).setStartDelay(300L).start();
		}
		((AssistConfigPanel) this.panel.listener).updateSizeLabel();
	}
}
