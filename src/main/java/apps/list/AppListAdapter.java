/*
 * Shows one switch row per app plus one trailing row with no app, and switches a row on when its
 * app's package is in the selected list. Rows are built by AppViewHolder around a new
 * RelativeLayout, and the listener passed in is kept so that toggles can reach the settings
 * screen.
 */
package apps.list;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final ArrayList<ItemApplication> apps;
    public final SettingsListener listener;
    public final ArrayList<String> selectedPackages;

    public AppListAdapter(ArrayList<ItemApplication> apps, ArrayList<String> data, SettingsListener listener) {
        this.apps = apps;
        this.listener = listener;
        this.selectedPackages = data;
    }

    @Override
    public final int getItemCount() {
        // There is one row more than there are apps: 10 apps give 11 rows, and the last row is
        // bound with a null app.
        return this.apps.size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder settingsHolder = (AppViewHolder) holder;
        boolean added = false;
        // The extra last row is bound without an app.
        if (position >= this.apps.size()) {
            settingsHolder.switchView.bind(null, false);
            return;
        }

        ItemApplication switchItemAtPos = this.apps.get(position);
        // Compares package names with equals in a linear scan; a match anywhere in the list binds
        // the row switched on.
        for (String pkg : this.selectedPackages) {
            if (pkg.equals(switchItemAtPos.getPkg())) {
                added = true;
                break;
            }
        }
        settingsHolder.switchView.bind(switchItemAtPos, added);
        
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(this,new RelativeLayout(parent.getContext()));
    }
}
