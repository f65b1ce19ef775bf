/*
 * Toggles a row's app package in the settings view's selected list and saves the selection. It
 * then turns the select-all switch on only when the selected count equals the app count.
 */
package apps.list;

import app.dynamic.settings.NotificationSettingView;

import com.zentelin.launcherios.customView.SwitchStatusCallback;
import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.ArrayList;

public final class AppToggleListener implements SwitchStatusCallback {
    public final AppViewHolder holder;

    public AppToggleListener(AppViewHolder listener) {
        this.holder = listener;
    }

    @Override
    public final void onStatusChanged(boolean isOnStatus) {

        AppListAdapter listener = holder.listener;
        SettingsListener settings = listener.listener;
        int position = holder.getLayoutPosition();
        // The adapter's listener must be a NotificationSettingView, or this cast throws
        // ClassCastException.
        NotificationSettingView settingView = (NotificationSettingView) settings;
        ArrayList<ItemApplication> apps = settingView.apps;
        ItemApplication appToggled = apps.get(position);
        ArrayList<String> temp = settingView.selectedPackages;
        // Toggles the app's package in the selection, then syncs the select-all switch.
        for (String pkg : temp) {
            if (pkg.equals(appToggled.getPkg())) {
                // The method returns right after the removal, so the loop never goes on over the
                // changed list.
                temp.remove(pkg);
                settingView.saveSelection();
                settingView.switchAll.setStatus(temp.size() == apps.size());
                return;
            }
        }
        // If the package is not found, it is added: with 5 apps and 4 already selected, this makes
        // 5 of 5 and turns select-all on.
        temp.add(appToggled.getPkg());
        settingView.saveSelection();
        settingView.switchAll.setStatus(temp.size() == apps.size());
    }
}
