/*
 * Receives the type id picked in an AssistConfigPanel dialog and writes it into the panel's
 * selectedItem. It first scans every cell of the panel's grid for a duplicate.
 */
package app.assist.picker;

import android.widget.Toast;

import app.picker.view.ShortcutItemView;
import app.picker.adapters.AppSelectionListener;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class TypeSelectListener implements AppSelectionListener {
    public final AssistConfigPanel panel;

    public TypeSelectListener(final AssistConfigPanel panel) {
        this.panel = panel;
    }

    // Assigns the chosen type to the selected item unless another item already has it
    @Override
    public final void onItemSelected(int type) {
        for (ShortcutItemView itemView : (ArrayList<ShortcutItemView>) panel.iconGrid.items) {
            if (type == itemView.getType()) {
                // Type 0 may repeat: the loop breaks and the assignment goes ahead. Any other
                // duplicate shows a toast and leaves the cell unchanged. The match can be the
                // selected cell itself, so re-picking its current type 5 also shows the toast.
                if (type != 0) {
                    Toast.makeText(
                            panel.getContext(),
                            R.string.already_exist,
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                break;
            }
        }

        ShortcutItemView current = panel.selectedItem;
        current.setType(type);
    }
}
