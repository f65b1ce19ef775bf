/*
 * Builds a list row: a full-width AppItemView, a thin grey divider under it, and an
 * AppToggleListener on the switch that reports toggles back through this holder.
 */
package apps.list;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.utils.LauncherUtils;

import launcherui.AppItemView;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final AppItemView switchView;
    public final AppListAdapter listener;

    public AppViewHolder(AppListAdapter listener,RelativeLayout v) {
        super(v);
        this.listener = listener;
        switchView = new AppItemView(v.getContext());
        // The fixed id lets the divider's layout rule refer to the switch view.
        switchView.setId(11111);

        v.addView(switchView, -1, -2);
        View view = new View(v.getContext());
        view.setBackgroundColor(Color.parseColor("#e2e2e2"));
        // The divider is full width and 2 pixels tall. Its left inset is 18% of the screen width,
        // so 1080 px gives 194 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 2);
        layoutParams.setMargins(18 * LauncherUtils.getScreenWidth(v.getContext()) /100, 0, 0, 0);
        // Rule 3 is RelativeLayout.BELOW, which places the divider under the switch view.
        layoutParams.addRule(3, switchView.getId());
        v.addView(view, layoutParams);
        switchView.setStatusResult(new AppToggleListener(this));
    }
}
