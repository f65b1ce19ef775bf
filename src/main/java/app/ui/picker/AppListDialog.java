/*
 * Cancelable dialog that shows items in a four-column grid under a title, inside a rounded panel
 * whose colours follow the launcher theme setting. The constructor only stores its arguments, and
 * onCreate builds every view.
 */
package app.ui.picker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapters.AppListAdapter;
import app.picker.adapters.AppSelectionListener;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.dialog.ImmersiveDialog;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class AppListDialog extends ImmersiveDialog {
    public final AppSelectionListener listener;
    public final ArrayList items;

    public AppListDialog(Context context, ArrayList arrayList, AppSelectionListener mClickListener) {
        super(context);
        this.listener = mClickListener;
        this.items = arrayList;
        setCancelable(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean z = LauncherUtils.isLauncherThemeEnabled(getContext());
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        Context context = getContext();
        LinearLayout prefsContainer = new LinearLayout(context);
        prefsContainer.setGravity(Gravity.CENTER);
        context = getContext();
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The panel is 72% of the screen width wide and 110% of it tall, for example 777 x 1188 px
        // at 1080 px wide.
        prefsContainer.addView(contentLayout, (widthPixels * 72) / 100, (widthPixels * 110) / 100);
        setContentView(prefsContainer);
        // Shared spacing unit of a thirtieth of the width (36 px at 1080), used for the title
        // padding and the list's bottom margin.
        int i = widthPixels / 30;
        TextB titleView = new TextB(getContext());
        // Unit 0 is pixels, so the title is 4% of the screen width, which is 43.2 px at 1080.
        titleView.setTextSize(0, widthPixels * 4.0f / 100);
        titleView.setPadding(i, i, i, i);
        titleView.setText(R.string.select_action);
        contentLayout.addView(titleView, -2, -2);
        RecyclerView prefRecyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, i);
        contentLayout.addView(prefRecyclerView, params);
        prefRecyclerView.setAdapter(new AppListAdapter(items, new com.google.android.material.internal.b(this, 16)));
        // Four columns; orientation 1 is vertical, and the order is not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, 1, false);
        prefRecyclerView.setLayoutManager(layoutManager);
        // With the theme on, the panel gets the light background and a black title; the return
        // keeps the dark branch below from overwriting it.
        if (z) {
            contentLayout.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#eaffffff"), getContext()));
            titleView.setTextColor(Color.BLACK);
            return;
        }
        contentLayout.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#ea333333"), getContext()));
        titleView.setTextColor(Color.WHITE);
    }
}
