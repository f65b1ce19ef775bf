/*
 * Builds the assistive-touch settings screen: a header image, then three sections of rows for
 * gestures, custom menus and display. A row click goes through an ItemClickListener to
 * onItemClicked. That method stores the row as selectedItem, and openItemScreen then starts an
 * activity or opens a picker whose ZendeVelCallback saves the result. showReminder, narrowed in
 * the constructor by the write-settings permission, gates clicks and the switch. refreshStates
 * shows the permission rows and dims the sections while it is false. The host context must be an
 * ActivityZendeVel.
 */
package zendevel;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import v7.WidgetRenderUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zentelin.launcherios.ui.zendevel.ActivityZendeVel;
import com.zentelin.launcherios.ui.zendevel.a_color.ActivityColorChange;
import com.zentelin.launcherios.ui.zendevel.a_displasy.ActivityDisplay;
import com.zentelin.launcherios.ui.zendevel.a_menu.ActivityCustomMenu;

import ios.launcher.launcherios.iphone.R;

import app.ui.picker.AppListDialog;
import app.ui.picker.ImagePickerDialog;
import app.permission.PermissionItem;
import app.permission.PermissionPanel;

public final class ZendeVelView extends PermissionPanel {

    /**
     * The row last clicked while showReminder was true. openItemScreen and
     * ZendeVelCallback.onItemSelected both read it, so it must be set before either runs.
     */
    public PermissionItem selectedItem;

    public final ActivityZendeVel activity;
    public final LinearLayout gestureSection;
    public final LinearLayout customSection;

    public final LinearLayout displaySection;

    public ZendeVelView(Context context) {
        super(context);
        // The cast throws ClassCastException unless the view is created from an ActivityZendeVel.
        ActivityZendeVel activityZendeVel = (ActivityZendeVel) context;
        this.activity = activityZendeVel;
        setTitle(R.string.assistive_touch);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Each row is a seventh of the screen width tall: 154 px at 1080.
        int rowHeight = screenWidth / 7;
        ImageView imageView = new ImageView(context);
        // The header image is 48.76 percent of the width tall (526 px at 1080), with side margins
        // of width/25.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) ((screenWidth * 48.76f) / 100.0f));
        int sideMargin = screenWidth / 25;
        layoutParams.setMargins(sideMargin, screenWidth / 30, sideMargin, screenWidth / 20);
        addView(imageView, layoutParams);
        // Loads the bundled asset center-cropped, with corners rounded by the
        // border_layout_setting dimension.
        Glide.with(imageView).load("file:///android_asset/guild/im_assistive.jpg").apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.border_layout_setting)))).into(imageView);
        refreshStates();
        // The rows stay usable only while the write-settings permission is granted
        if (showReminder) {
            // A true showReminder from the parent stays true only if the app may write system
            // settings; it is never raised here.
            showReminder = Settings.System.canWrite(getContext());
        }
        if (!showReminder) {
            // Runs only when showReminder ended up false, before the sections are created.
            buildPermissionRows(true);
        }
        this.gestureSection = createSection(4);
        this.customSection = createSection(4);
        this.displaySection = createSection(4);
        // Called again now that the three sections exist, so their alpha matches the permission
        // state.
        refreshStates();
        PermissionItem itemAssistive = new PermissionItem(context);
        // The switch starts from the stored assistive_touch flag (false when unset) and reports
        // changes to a ZendeVelCallback.
        itemAssistive.addSwitch(new ZendeVelCallback(this), context.getSharedPreferences("sharedpreferences", 0).getBoolean("assistive_touch", false));
        itemAssistive.bind(R.drawable.ic_assistive_touch, R.string.enable_assistive);
        this.gestureSection.addView(itemAssistive, -1, rowHeight);
        PermissionItem itemSingle = new PermissionItem(context);
        itemSingle.bind(R.drawable.ic_single_tap, R.string.single_tap);
        // The title comes from the stored single_tap value, 29 when nothing is stored; double_tap
        // and long_press default to 0.
        itemSingle.setActionTitle(context.getSharedPreferences("sharedpreferences", 0).getInt("single_tap", 29));
        itemSingle.setOnClickListener(new ItemClickListener2(this));
        this.gestureSection.addView(itemSingle, -1, rowHeight);
        PermissionItem itemDoubleTap = new PermissionItem(context);
        itemDoubleTap.bind(R.drawable.ic_double_tap, R.string.double_tap);
        itemDoubleTap.setActionTitle(context.getSharedPreferences("sharedpreferences", 0).getInt("double_tap", 0));
        itemDoubleTap.setOnClickListener(new ItemClickListener3(this));
        this.gestureSection.addView(itemDoubleTap, -1, rowHeight);
        PermissionItem itemLongPress = new PermissionItem(context);
        // The last row of each section hides its divider.
        itemLongPress.divider.setVisibility(View.GONE);
        itemLongPress.bind(R.drawable.ic_long_press, R.string.long_press);
        itemLongPress.setActionTitle(context.getSharedPreferences("sharedpreferences", 0).getInt("long_press", 0));
        itemLongPress.setOnClickListener(new ItemClickListener4(this));
        this.gestureSection.addView(itemLongPress, -1, rowHeight);
        // The custom menu, custom device and custom favorite rows each show a next arrow and open
        // ActivityCustomMenu through openItemScreen.
        PermissionItem itemCustomMenu = new PermissionItem(context);
        itemCustomMenu.bind(R.drawable.ic_layout, R.string.custom_menu);
        itemCustomMenu.setOnClickListener(new ItemClickListener5(this));
        itemCustomMenu.addNextArrow();
        this.customSection.addView(itemCustomMenu, -1, rowHeight);
        PermissionItem itemCustomSwipe = new PermissionItem(context);
        itemCustomSwipe.setOnClickListener(new ItemClickListener6(this));
        itemCustomSwipe.bind(R.drawable.ic_setting_device, R.string.custom_device);
        itemCustomSwipe.addNextArrow();
        this.customSection.addView(itemCustomSwipe, -1, rowHeight);
        PermissionItem itemCustomFavorite = new PermissionItem(context);
        itemCustomFavorite.setOnClickListener(new ItemClickListener7(this));
        itemCustomFavorite.bind(R.drawable.ic_favorite, R.string.custom_favorite);
        itemCustomFavorite.addNextArrow();
        this.customSection.addView(itemCustomFavorite, -1, rowHeight);
        PermissionItem itemColor = new PermissionItem(context);
        itemColor.divider.setVisibility(View.GONE);
        itemColor.setOnClickListener(new ItemClickListener8(this));
        itemColor.bind(R.drawable.ic_color_setting, R.string.color);
        itemColor.addNextArrow();
        this.customSection.addView(itemColor, -1, rowHeight);
        // The display and icon rows form the last section; the icon row opens an image picker
        // instead of an activity.
        PermissionItem itemDisplay = new PermissionItem(context);
        itemDisplay.setOnClickListener(new ItemClickListener9(this));
        itemDisplay.addNextArrow();
        itemDisplay.bind(R.drawable.ic_display_setting, R.string.display_setting);
        this.displaySection.addView(itemDisplay, -1, rowHeight);
        PermissionItem itemIcon = new PermissionItem(context);
        itemIcon.setOnClickListener(new ItemClickListener1(this));
        itemIcon.addNextArrow();
        itemIcon.divider.setVisibility(View.GONE);
        itemIcon.bind(R.drawable.ic_icon_assis, R.string.icon);
        this.displaySection.addView(itemIcon, -1, rowHeight);
    }

    @Override
    public final void refreshStates() {
        super.refreshStates();
        if (this.permissionContainer != null) {
            if (showReminder) {
                if (this.permissionContainer.getVisibility() == View.VISIBLE) {
                    this.permissionContainer.setVisibility(View.GONE);
                }
                this.gestureSection.setAlpha(1.0f);
                this.customSection.setAlpha(1.0f);
                this.displaySection.setAlpha(1.0f);
                return;
            }
            if (this.permissionContainer.getVisibility() == View.GONE) {
                this.permissionContainer.setVisibility(View.VISIBLE);
            }
            this.gestureSection.setAlpha(0.5f);
            this.customSection.setAlpha(0.5f);
            this.displaySection.setAlpha(0.5f);
        }
    }

    /**
     * Ignores clicks while showReminder is false, so the dimmed rows do nothing. The view must be
     * a PermissionItem, or the cast throws.
     */
    public final void onItemClicked(View view) {
        if (!this.showReminder) {
            return;
        }
        this.selectedItem = (PermissionItem) view;
        if (view.getId() == R.string.single_tap || view.getId() == R.string.double_tap || view.getId() == R.string.long_press || view.getId() == R.string.icon) {
            openItemScreen();
        } else {
            openItemScreen();
        }
    }

    /**
     * Dispatches on selectedItem's id. The color, display and three custom rows start activities;
     * the gesture rows open the action list and the icon row the image picker, each with a new
     * ZendeVelCallback. Any other id does nothing.
     */
    public final void openItemScreen() {
        if (this.selectedItem.getId() == R.string.color) {
            getContext().startActivity(new Intent(getContext(), (Class<?>) ActivityColorChange.class));
            return;
        }
        if (this.selectedItem.getId() == R.string.custom_device || this.selectedItem.getId() == R.string.custom_favorite || this.selectedItem.getId() == R.string.custom_menu) {
            Intent intent = new Intent(getContext(), (Class<?>) ActivityCustomMenu.class);
            // data_pkg carries the row id: custom_device, custom_favorite or custom_menu.
            intent.putExtra("data_pkg", this.selectedItem.getId());
            getContext().startActivity(intent);
            return;
        }
        if (this.selectedItem.getId() == R.string.display_setting) {
            getContext().startActivity(new Intent(getContext(), (Class<?>) ActivityDisplay.class));
            return;
        }
        if (this.selectedItem.getId() == R.string.double_tap || this.selectedItem.getId() == R.string.long_press || this.selectedItem.getId() == R.string.single_tap) {
            // Action items come from WidgetRenderUtils.createActionItems. The callback is passed
            // as the dialog's AppSelectionListener; its onItemSelected stores a value under this
            // row's key.
            new AppListDialog(getContext(), WidgetRenderUtils.createActionItems(), new ZendeVelCallback(this)).show();
        } else if (this.selectedItem.getId() == R.string.icon) {
            new ImagePickerDialog(getContext(), new ZendeVelCallback(this)).show();
        }
    }
}
