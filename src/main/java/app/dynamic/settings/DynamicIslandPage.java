/*
 * Builds the dynamic island settings panel: a rounded preview image loaded from the app assets,
 * then a section holding enable, auto-hide, app, notification and position rows. Switch states are
 * read from the "sharedpreferences" store and written back by SwitchListener, while the three tap
 * rows hand off to their own click listeners. refreshStates, driven by the inherited showReminder
 * flag and the stored ena_view value, decides whether the permission container or the settings
 * rows are visible, and dims the list while showReminder is false.
 */
package app.dynamic.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.permission.PermissionItem;
import app.permission.PermissionPanel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityDynamic;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class DynamicIslandPage extends PermissionPanel {
    public final PermissionItem appRow;
    public final PermissionItem autoHideRow;
    public final PermissionItem enableRow;
    public final LinearLayout list;
    public Intent launchIntent;
    public final PermissionItem notificationRow;
    public final PermissionItem positionRow;

    public DynamicIslandPage(Context context) {
        super(context);

        // The context must be an ActivityDynamic; any other context makes this cast throw
        // ClassCastException.
        ActivityDynamic activity = (ActivityDynamic) context;
        setTitle(R.string.dynamic_island);

        int pxW = LauncherUtils.getScreenWidth(context);
        // Each row is one seventh of the screen width tall, e.g. 154 px on a 1080 px wide screen.
        int h = pxW / 7;

        ImageView imgBrief = new ImageView(context);
        // The preview height is 48.76% of screen width, so a 1080 px screen gives a 526 px tall
        // image with 43 px side, 36 px top and 54 px bottom margins.
        ViewGroup.MarginLayoutParams imglp = new LinearLayout.LayoutParams(-1, (int) ((float) pxW * 48.76f / 100));
        int mEdge = pxW / 25;
        int mTop = pxW / 30;
        int mBot = pxW / 20;
        imglp.setMargins(mEdge, mTop, mEdge, mBot);

        addView(imgBrief, imglp);
        Glide.with(imgBrief)
                .load("file:///android_asset/guild/im_dynamic_island.jpg")
                .apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners((int) getResources().getDimension(R.dimen.border_layout_setting))
                ))
                .into(imgBrief);

        // No row exists yet, so the override returns at its autoHideRow null check and only the
        // inherited refresh has effect here.
        refreshStates();
        if (!showReminder) buildPermissionRows(false);
        list = createSection(4);
        // The rows are still unassigned, so again only the inherited part takes effect; row
        // visibility is applied by a later call or by the enable switch's listener.
        refreshStates();

        enableRow = new PermissionItem(context);
        enableRow.bind(R.drawable.ic_dynamic_island, R.string.enable_v);
        list.addView(enableRow, -1, h);

        autoHideRow = new PermissionItem(context);
        autoHideRow.bind(R.drawable.ic_hide_dynamic, R.string.auto_hide);
        autoHideRow.addSwitch(new SwitchListener(this, 0),
                context.getSharedPreferences("sharedpreferences", 0)
                .getBoolean("auto_hide", false));

        list.addView(autoHideRow, -1, h);

        appRow = new PermissionItem(context);
        appRow.bind(R.drawable.ic_app, R.string.app);
        appRow.setOnClickListener(new AppClickListener(this));
        list.addView(appRow, -1, h);

        notificationRow = new PermissionItem(context);
        notificationRow.bind(R.drawable.ic_notification, R.string.notification);
        notificationRow.setOnClickListener(new NotificationClickListener(this));
        list.addView(notificationRow, -1, h);

        positionRow = new PermissionItem(context);
        positionRow.bind(R.drawable.ic_position, R.string.position);
        positionRow.setOnClickListener(new PositionClickListener(this));
        // The position row is the last in the section, so its divider is hidden.
        positionRow.divider.setVisibility(View.GONE);
        list.addView(positionRow, -1, h);

        // The enable switch is attached only after every other row is assigned, because its
        // listener changes the visibility of those rows.
        enableRow.addSwitch(new SwitchListener(this, 1),
                context.getSharedPreferences("sharedpreferences", 0)
                        .getBoolean("ena_view", false));
    }

    @Override
    public final void refreshStates() {
        super.refreshStates();

        // Null until the constructor has created the rows, so the constructor's own calls stop
        // here.
        if (autoHideRow == null) return;

        if (showReminder) {
            if (permissionContainer != null && permissionContainer.getVisibility() == View.VISIBLE) {
                permissionContainer.setVisibility(View.GONE);
            }

            // Restores full opacity in case the list was dimmed by the showReminder false branch.
            list.setAlpha(1.0f);

            // The four rows below the enable row follow the stored ena_view flag, which defaults
            // to false when nothing is saved.
            boolean isEnabled = getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("ena_view", false);
            if (isEnabled) {
                autoHideRow.setVisibility(View.VISIBLE);
                appRow.setVisibility(View.VISIBLE);
                positionRow.setVisibility(View.VISIBLE);
                notificationRow.setVisibility(View.VISIBLE);
                return;
            }

            autoHideRow.setVisibility(View.GONE);
            appRow.setVisibility(View.GONE);
            positionRow.setVisibility(View.GONE);
            notificationRow.setVisibility(View.GONE);
        } else {
            // The enable row stays visible so its switch can still be seen, while the other four
            // rows are hidden.
            autoHideRow.setVisibility(View.GONE);
            appRow.setVisibility(View.GONE);
            positionRow.setVisibility(View.GONE);
            notificationRow.setVisibility(View.GONE);

            if (permissionContainer != null && permissionContainer.getVisibility() == View.GONE) {
                permissionContainer.setVisibility(View.VISIBLE);
            }
            // Half opacity dims the whole section, enable row included.
            list.setAlpha(0.5f);
        }
    }
}
