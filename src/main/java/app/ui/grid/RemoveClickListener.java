/*
 * Handles an UpDownPanel's remove button. Unless the grid is at minItem or busy, it fades out the
 * last tile over 300 ms and then runs TaskRunnable with code 19 on the grid; at the minimum it
 * shows a toast naming the limit. The panel's size label is refreshed after every click.
 */
package app.ui.grid;

import android.view.View;
import android.widget.Toast;

import ios.launcher.launcherios.iphone.R;

import app.assist.picker.AssistConfigPanel;
import app.picker.view.ShortcutItemView;
import app.task.TaskRunnable;

public final class RemoveClickListener implements View.OnClickListener {
	public final UpDownPanel panel;

	public RemoveClickListener(final UpDownPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View view) {
		AssistConfigPanel iconUpDownListener = (AssistConfigPanel) this.panel.listener;
		FavoritesGrid iconGrid = iconUpDownListener.iconGrid;
		if (iconGrid.items.size() != iconGrid.minItem && !iconGrid.busy) {
			--iconGrid.size;
			// busy blocks further removals and rebuilds while the fade runs.
			iconGrid.busy = true;
			((ShortcutItemView) iconGrid.items.get(iconGrid.items.size() - 1)).animate().alpha(0.0f).setDuration(300L).setStartDelay(0L).withEndAction(new TaskRunnable(iconGrid, 19)).start();
		} else if (!iconGrid.busy) {
               	 Toast.makeText(iconGrid.getContext(),
						iconGrid.getContext().getString(R.string.min_item) + " " + iconGrid.minItem, Toast.LENGTH_SHORT)
						.show();
		}
		iconUpDownListener.updateSizeLabel();
	}
}
