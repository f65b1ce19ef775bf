/*
 * Builds a screen with a back icon, a header holding a title and a master switch, a divider and a
 * vertical app list, then shows a loading dialog and starts a background thread whose Handler
 * callback runs on the constructing thread. selectedPackages and apps are handed to the adapter
 * and, being final, are only changed in place. Flipping the master switch refills selectedPackages
 * from apps or leaves it empty. saveSelection then stores it as JSON and starts
 * MyServiceNotification, and the list is redrawn.
 */
package app.dynamic.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.customView.SwitchStatusCallback;
import com.zentelin.launcherios.customView.ViewSwitch;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.dialog.LoadingDialog;
import com.zentelin.launcherios.service.MyServiceNotification;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityNotificationDynamic;
import com.zentelin.launcherios.utils.LauncherUtils;

import apps.list.AppListAdapter;
import apps.list.SettingsListener;
import app.callback.HandlerCallback;
import app.task.TaskDispatcher;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

/**
 * App list with a master switch. selectedPackages holds the package names of chosen apps and is
 * saved as JSON.
 */
public final class NotificationSettingView extends LinearLayout implements SwitchStatusCallback, SettingsListener {
    /**
     * Package name strings of the chosen apps, rebuilt in onStatusChanged and written out by
     * saveSelection.
     */
    public final ArrayList selectedPackages;
    public final ActivityNotificationDynamic activity;
    public final ViewSwitch switchAll;
    /**
     * Starts empty, so turning the switch on before any entries are present saves an empty
     * selection.
     */
    public final ArrayList apps;
    public final AppListAdapter adapter;
    public final LoadingDialog loadingDialog;

    public NotificationSettingView(ActivityNotificationDynamic activity, Context context) {
        super(context);
        this.activity = activity;
        setOrientation(LinearLayout.VERTICAL);

        int screenWidth = LauncherUtils.getScreenWidth(context);
        // At 1080 px width this padding is 43, since 1080 / 25 = 43.2 is truncated.
        int padding = screenWidth / 25;
        // The switch is 6.3% of screen width tall and keeps a 13.6:8.3 width ratio. At 1080 px
        // that is 68 high and 111 wide.
        int switchSize = (int) (6.3f * screenWidth / 100);

        ImageView backIcon = new ImageView(context);
        backIcon.setOnClickListener(new NotificationBackClickListener(this));
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setPadding(padding, padding, padding, padding);
        // Multiplying before dividing truncates only once: 14 * 1080 / 100 = 151. That size is
        // used for the square back icon and for the header height.
        int iconSize = (14 * screenWidth) / 100;
        addView(backIcon, iconSize, iconSize);

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setId(100);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(headerLayout, LayoutParams.MATCH_PARENT, iconSize);

        SizedTextView titleText = new SizedTextView(context);
        titleText.setupText(4.0f, 400);
        titleText.setTextColor(Color.parseColor("#353535"));
        titleText.setText(R.string.all_app);
        titleText.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 gives the title all the header space left after the switch and its
        // margin, pushing the switch to the right edge.
        headerLayout.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        switchAll = new ViewSwitch(context);
        switchAll.setStatusResult(this);
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams((int) (switchSize * 13.6f / 8.3f), switchSize);
        switchParams.setMargins(0, 0, padding, 0);
        headerLayout.addView(switchAll, switchParams);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#d9d9d9"));
        addView(divider, LayoutParams.MATCH_PARENT, 2);

        selectedPackages = new ArrayList();
        apps = new ArrayList();
        adapter = new AppListAdapter(apps, selectedPackages, this);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // As the last child, the list is sized from the height left below the back icon, header
        // and divider.
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        loadingDialog = new LoadingDialog(context);
        // Shown before the loader thread starts, so it covers the whole loading period.
        loadingDialog.showLoading(R.string.loading_o);

        Log.d("TAGnksvdCBNNM", "xxx1");

        // The app list loads on a separate thread. The Handler is bound to the looper of the
        // thread running this constructor, so HandlerCallback runs there.
        new Thread(new TaskDispatcher(this, new Handler(new HandlerCallback(this, 5)), 13))
                .start();
    }

    /**
     * apply() updates the in-memory preferences at once, so the JSON is in place before the
     * service is started.
     */
    public final void saveSelection() {
        getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                .putString("arr_notification_save", new Gson().toJson(selectedPackages)).apply();
        // The intent names MyServiceNotification directly. Its action lets the service tell this
        // request apart from other starts.
        Intent intent = new Intent(getContext(), MyServiceNotification.class);
        intent.setAction("action_notification");
        activity.startService(intent);
    }

    @Override
    public final void onStatusChanged(boolean isChecked) {
        // Clearing first means switching off leaves an empty selection. Switching on rebuilds it
        // from apps without duplicates, whatever was chosen before.
        selectedPackages.clear();
        if (isChecked) {
            for (ItemApplication app : (ArrayList<ItemApplication>) apps) {
                selectedPackages.add(app.getPkg());
            }
        }
        // The saved JSON and the service start reflect the new selection before the list is
        // redrawn to match it.
        saveSelection();
        adapter.notifyDataSetChanged();
    }
}
