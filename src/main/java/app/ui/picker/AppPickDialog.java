/*
 * Dialog for choosing an app from apps in a three-column grid, loading the list in the background
 * first if it is empty. onCreate builds the themed panel and title, then either calls showGrid at
 * once or shows a spinner and starts ContactAppLoader on a new thread with the same apps list and
 * a main-looper Handler. Grid taps go to AppPickListener, which reads apps by position, so the
 * grid and the listener both depend on this one list.
 */
package app.ui.picker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.picker.TypeSelectListener;
import app.picker.adapters.AppGridAdapter;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.dialog.ImmersiveDialog;
import com.zentelin.launcherios.utils.AppsLoadedCallback;
import com.zentelin.launcherios.utils.ContactAppLoader;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class AppPickDialog extends ImmersiveDialog {
    /**
     * Shared by the grid adapter, AppPickListener and the loader thread; grid positions index into
     * it.
     */
    public final ArrayList apps;
    /**
     * Created in onCreate, and showGrid adds to it, so showGrid must not run before onCreate.
     */
    public LinearLayout contentLayout;
    public ProgressBar progressBar;
    public final TypeSelectListener source;

    public AppPickDialog(Context context, ArrayList arrayList, TypeSelectListener callback) {
        super(context);
        this.apps = arrayList;
        this.source = callback;
    }

    public final void showGrid() {
        // The dialog only becomes cancelable here, once the grid exists.
        setCancelable(true);
        RecyclerView prefRecyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        int i3 = getContext().getResources().getDisplayMetrics().widthPixels / 30;
        params.setMargins(0, 0, 0, i3);
        contentLayout.addView(prefRecyclerView, params);
        AppGridAdapter adapter = new AppGridAdapter(this.apps, new AppPickListener(this));
        prefRecyclerView.setAdapter(adapter);
        // Three columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, 1, false);
        prefRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean isThemeEnabled = LauncherUtils.isLauncherThemeEnabled(getContext());
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setGravity(Gravity.CENTER);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The panel is 72% by 110% of the screen width, for example 777 x 1188 px at 1080.
        rootLayout.addView(contentLayout, widthPixels * 72 / 100, widthPixels * 11 / 10);
        setContentView(rootLayout);
        int padding = widthPixels / 30;
        TextB titleView = new TextB(getContext());
        titleView.setTextSize(0, widthPixels * 4.0f / 100.0f);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setText(R.string.select_action);
        contentLayout.addView(titleView, -2, -2);
        if (isThemeEnabled) {
            contentLayout.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#eaffffff"), getContext()));
            // -16777216 is opaque black (0xFF000000) and -1 is opaque white, the same pair
            // AppListDialog sets by name.
            titleView.setTextColor(-16777216);
        } else {
            contentLayout.setBackground(LauncherUtils.createScreenRoundedDrawable(Color.parseColor("#ea333333"), getContext()));
            titleView.setTextColor(-1);
        }
        // A list that already has items skips loading, and the return keeps the spinner and loader
        // from starting as well.
        if (apps.size() > 0) {
            showGrid();
            return;
        }
        // No apps yet: show a progress bar and load them in the background
        progressBar = new ProgressBar(getContext());
        // The spinner is a fifteenth of the width on each side, 72 px at 1080.
        int progressSize = widthPixels / 15;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(progressSize, progressSize);
        params.setMargins(0, padding, 0, 0);
        contentLayout.addView(progressBar, params);
        Context context = getContext();
        // Because the Handler is bound to the main looper, AppsLoadedCallback handles whatever the
        // loader sends on the UI thread, not on the loader thread.
        Handler handler = new Handler(Looper.getMainLooper(), new AppsLoadedCallback(1, context, new AppPickListener(this)));
        new Thread(new ContactAppLoader(context, handler, 1, apps)).start();
    }
}
