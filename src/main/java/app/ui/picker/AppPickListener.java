/*
 * Handles a pick in AppPickDialog by giving the chosen app to the config panel's selected slot,
 * unless the panel's grid already holds that app.
 */
package app.ui.picker;

import android.widget.Toast;

import app.assist.picker.AssistConfigPanel;
import app.picker.adapters.AppSelectionListener;
import app.picker.view.ShortcutItemView;

import com.zentelin.launcherios.data.model.ItemApplication;

import ios.launcher.launcherios.iphone.R;

public final class AppPickListener implements AppSelectionListener {
    public final AppPickDialog dialog;

    public AppPickListener(AppPickDialog appPickDialog) {
        this.dialog = appPickDialog;
    }

    @Override
    public final void onItemSelected(int i) {
        // i must be a valid index into the dialog's apps list.
        ItemApplication itemApplication = (ItemApplication) this.dialog.apps.get(i);
        AssistConfigPanel assistConfigPanel = this.dialog.source.panel;
        boolean alreadyExists = false;
        for (ShortcutItemView shortcutItemView : (java.util.ArrayList<ShortcutItemView>) assistConfigPanel.iconGrid.items) {
            // A match means the same package and class name; slots with no app are skipped.
            if (shortcutItemView.getApp() != null && shortcutItemView.getApp().getPkg().equals(itemApplication.getPkg()) && shortcutItemView.getApp().getClassName().equals(itemApplication.getClassName())) {
                alreadyExists = true;
                break;
            }
        }
        if (alreadyExists) {
            Toast.makeText(assistConfigPanel.getContext(), R.string.already_exist, Toast.LENGTH_SHORT).show();
        } else {
            assistConfigPanel.selectedItem.setApp(itemApplication);
        }
        // The dialog closes whether the app was set or rejected.
        this.dialog.cancel();
    }
}
