/*
 * Builds a panel that edits one of three icon lists: a menu of actions, a device list of actions,
 * or a list of apps. The string resource id passed to setId chooses the list. The constructor lays
 * out a hint, a square FavoritesGrid, a count label beside minus and plus controls, and a reset
 * button wired to ActionClickListener. A tapped grid cell arrives in onShortcutChosen, which keeps
 * it in selectedItem and opens a picker dialog. That dialog's TypeSelectListener then writes the
 * chosen type into the cell. pickerType drives both the dialog that opens and what reset restores,
 * so setId must run before the panel is used.
 */
package app.assist.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action.ActionItem;
import app.permission.PermissionPanel;
import app.picker.view.ShortcutCallback;
import app.picker.view.ShortcutItemView;
import app.ui.grid.AddClickListener;
import app.ui.grid.FavoritesGrid;
import app.ui.grid.RemoveClickListener;
import app.ui.grid.UpDownListener;
import app.ui.grid.UpDownPanel;
import app.ui.picker.AppListDialog;
import app.ui.picker.AppPickDialog;

import com.zentelin.launcherios.customView.LifecycleTextView;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class AssistConfigPanel extends PermissionPanel
        implements UpDownListener, ShortcutCallback {
    public final FavoritesGrid iconGrid;
    /**
     * Holds the resource id last given to setId. It is zero before that, which matches neither
     * custom_menu nor custom_device, so every check falls to the app branch.
     */
    public int pickerType;
    /**
     * The cell last tapped. TypeSelectListener writes the picked type into it, so it is assigned
     * before any dialog is shown.
     */
    public ShortcutItemView selectedItem;
    public final LifecycleTextView sizeLabel;
    /**
     * Created on the first app pick. The same instance is then handed to every later
     * AppPickDialog.
     */
    public ArrayList cachedList;

    public AssistConfigPanel(final Context context) {
        super(context);

        setTitleSize(5f);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Base spacing unit of one twenty-fifth of the screen width; on a 1080 px screen it is 43
        // px.
        int margin = width / 25;

        TextView hintText = new LifecycleTextView(context);
        // Text size is 3.1% of the width in raw pixels, about 33.5 px on a 1080 px screen.
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((3.1f * width) / 100f));
        hintText.setTextColor(Color.parseColor("#888888"));
        hintText.setText(R.string.tap_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // Integer arithmetic: with margin 43 the margins are left 64, top 86, right 43 and bottom
        // 14.
        params.setMargins(margin * 3 / 2, margin * 2, margin, margin / 3);
        this.addView(hintText, params);

        ViewGroup gridContainer = this.createSection(0);
        iconGrid = new FavoritesGrid(context);
        iconGrid.busy = false;
        // Starts at 1, but setId resets the minimum for each type.
        iconGrid.minItem = 1;
        // Registers this panel as the grid's ShortcutCallback, which is how a tapped cell reaches
        // onShortcutChosen.
        iconGrid.setItemClickResult(this);

        // The grid is a square 72% of the screen width with a 10% left inset: 777 px square and
        // 108 px inset on a 1080 px screen.
        int gridSize = (width * 72) / 100;
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(gridSize, gridSize);
        gridParams.setMargins((width * 10) / 100, margin, 0, margin);
        gridContainer.addView(iconGrid, gridParams);

        View divider = new View(context);
        divider.setAlpha(0.6f);
        divider.setBackgroundColor(Color.parseColor("#888888"));
        // -1 is MATCH_PARENT, so the divider spans the full width and is 2 px tall.
        gridContainer.addView(divider, -1, 2);

        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The row fills the width and is 12% of the width tall (129 px at 1080). Gravity END
        // pushes the label and the controls to the right.
        gridContainer.addView(actionRow, -1, (width * 12) / 100);

        sizeLabel = new LifecycleTextView(context);
        // Unit 0 is COMPLEX_UNIT_PX, so the size is 4% of the width in pixels.
        sizeLabel.setTextSize(0, ((4f * width) / 100f));
        sizeLabel.setGravity(Gravity.CENTER_VERTICAL);
        int padding = margin / 2;
        sizeLabel.setPadding(margin, 0, padding, 0);
        actionRow.addView(sizeLabel, -2, -1);

        UpDownPanel upDownPanel = new UpDownPanel(context);
        upDownPanel.setOrientation(LinearLayout.HORIZONTAL);

        int screenWidth = upDownPanel.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen this gives an inner padding of 24 px and a button width of 127 px.
        int innerPad = screenWidth / 45;
        int buttonWidth = screenWidth * 13 / 110;

        ImageView minusButton = new ImageView(context);
        minusButton.setPadding(innerPad, innerPad, innerPad, innerPad);
        minusButton.setImageResource(R.drawable.ic_sub_assis);
        minusButton.setBackgroundResource(R.drawable.sel_down_assis);
        // Both buttons act through upDownPanel; their results come back to this panel through
        // setUpDownResult below.
        minusButton.setOnClickListener(new RemoveClickListener(upDownPanel));
        upDownPanel.addView(minusButton, buttonWidth, -1);

        View separator = new View(context);
        separator.setBackgroundColor(Color.parseColor("#777777"));
        // A 4 px wide full-height line, inset by innerPad at top and bottom, separates the two
        // buttons.
        LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(4, -1);
        sepParams.setMargins(0, innerPad, 0, innerPad);
        upDownPanel.addView(separator, sepParams);

        ImageView plusButton = new ImageView(context);
        plusButton.setPadding(innerPad, innerPad, innerPad, innerPad);
        plusButton.setImageResource(R.drawable.ic_add_assis);
        plusButton.setBackgroundResource(R.drawable.sel_up_assis);
        plusButton.setOnClickListener(new AddClickListener(upDownPanel));
        upDownPanel.addView(plusButton, buttonWidth, -1);

        upDownPanel.setUpDownResult(this);

        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-2, -1);
        panelParams.setMargins(margin / 4, padding, margin * 3 / 5, padding);
        actionRow.addView(upDownPanel, panelParams);

        ViewGroup actionSection = this.createSection(5);
        TextM resetButton = new TextM(context);
        resetButton.setText(R.string.reset);
        resetButton.setTextSize(0, ((4f * width) / 100f));
        resetButton.setTextColor(Color.parseColor("#3478f6"));
        resetButton.setGravity(Gravity.CENTER_HORIZONTAL);
        resetButton.setPadding(0, margin, 0, margin);
        actionSection.addView(resetButton, -1, -2);
        // The listener keeps this panel and reads its pickerType and iconGrid when clicked, so a
        // reset always follows the latest setId.
        resetButton.setOnClickListener(new ActionClickListener(this));

        // A light theme gets dark label text on the light control background; otherwise light text
        // on the dark background.
        if (LauncherUtils.isLauncherThemeEnabled(context)) {
            sizeLabel.setTextColor(Color.parseColor("#222222"));
            upDownPanel.setBackgroundResource(R.drawable.bg_view_up_down_light);
        } else {
            sizeLabel.setTextColor(Color.parseColor("#eeeeee"));
            upDownPanel.setBackgroundResource(R.drawable.bg_view_up_down_dark);
        }
    }

    @Override
    public void setId(int resId) {
        pickerType = resId;
        this.setTitle(resId);

        // The menu list may shrink to 1 item, while the device and app lists keep at least 3. The
        // minimum and the contents both come from LauncherUtils for the matching type.
        if (resId == R.string.custom_menu) {
            iconGrid.setModes(LauncherUtils.getHomeAssistive(getContext()));
            iconGrid.setMinItem(1);
        } else if (resId == R.string.custom_device) {
            iconGrid.setMinItem(3);
            iconGrid.setModes(LauncherUtils.getDeviceAssistive(getContext()));
        } else {
            iconGrid.setMinItem(3);
            iconGrid.setApps(LauncherUtils.getFavAssistive(getContext()));
        }

        // The label is refreshed only after the grid has been refilled, so it shows the new count.
        updateSizeLabel();
    }

    @Override
    public void onShortcutChosen(ShortcutItemView item) {
        // Must be stored before the dialog opens, because its TypeSelectListener writes the
        // selection into selectedItem.
        selectedItem = item;

        // The device list offers 24 actions with ids 0 to 11, 13 to 17, 19 to 21, 23, 24, 30 and
        // 31. Id 12 appears in neither list.
        if (pickerType == R.string.custom_device) {
            ArrayList<ActionItem> items = new ArrayList();
            items.add(new ActionItem(0, R.string.a_none_action, R.drawable.ic_a_none));
            items.add(new ActionItem(1, R.string.a_home, R.drawable.ic_a_home));
            items.add(new ActionItem(2, R.string.a_recent, R.drawable.ic_a_recent));
            items.add(new ActionItem(3, R.string.a_back, R.drawable.ic_a_back));
            items.add(new ActionItem(4, R.string.a_air, R.drawable.ic_a_airplane));
            items.add(new ActionItem(5, R.string.a_bluetooth, R.drawable.ic_a_bluetooth));
            items.add(new ActionItem(6, R.string.a_brightness, R.drawable.ic_a_brightness));
            items.add(new ActionItem(7, R.string.a_setting, R.drawable.ic_a_settings));
            items.add(new ActionItem(8, R.string.a_notification, R.drawable.ic_a_notification));
            items.add(new ActionItem(9, R.string.a_flash_light, R.drawable.ic_a_flashlight));
            items.add(new ActionItem(10, R.string.a_lock, R.drawable.ic_a_lock));
            items.add(new ActionItem(11, R.string.a_rotation, R.drawable.ic_a_lock_rotate_off));
            items.add(new ActionItem(13, R.string.a_sound_mode, R.drawable.ic_a_sound_on));
            items.add(new ActionItem(14, R.string.a_volume_up, R.drawable.ic_a_volume_up));
            items.add(new ActionItem(15, R.string.a_volume_down, R.drawable.ic_a_volume_down));
            items.add(new ActionItem(16, R.string.a_wifi, R.drawable.ic_a_wifi));
            items.add(new ActionItem(17, R.string.a_data, R.drawable.ic_a_data));
            items.add(new ActionItem(19, R.string.a_time_out, R.drawable.ic_a_time_out));
            items.add(new ActionItem(20, R.string.a_control, R.drawable.ic_a_controlcenter));
            items.add(new ActionItem(21, R.string.a_hotspot, R.drawable.ic_a_hotpost));
            items.add(new ActionItem(23, R.string.a_screenshot, R.drawable.ic_a_screenshot));
            items.add(new ActionItem(24, R.string.a_screen_record, R.drawable.ic_a_screen_record));
            items.add(new ActionItem(30, R.string.camera, R.drawable.ic_camera_while));
            items.add(new ActionItem(31, R.string.a_power, R.drawable.ic_a_power));
            // The listener holds this panel, so the pick is applied to whichever cell selectedItem
            // refers to when it fires.
            AppListDialog dialog = new AppListDialog(getContext(), items, new TypeSelectListener(this));
            dialog.show();
        } else if (pickerType == R.string.custom_menu) {
            ArrayList<ActionItem> items = new ArrayList();
            items.add(new ActionItem(0, R.string.a_none_action, R.drawable.ic_a_none));
            items.add(new ActionItem(1, R.string.a_home, R.drawable.ic_a_home));
            items.add(new ActionItem(2, R.string.a_recent, R.drawable.ic_a_recent));
            items.add(new ActionItem(3, R.string.a_back, R.drawable.ic_a_back));
            items.add(new ActionItem(4, R.string.a_air, R.drawable.ic_a_airplane));
            items.add(new ActionItem(5, R.string.a_bluetooth, R.drawable.ic_a_bluetooth));
            items.add(new ActionItem(6, R.string.a_brightness, R.drawable.ic_a_brightness));
            items.add(new ActionItem(7, R.string.a_setting, R.drawable.ic_a_settings));
            items.add(new ActionItem(8, R.string.a_notification, R.drawable.ic_a_notification));
            items.add(new ActionItem(9, R.string.a_flash_light, R.drawable.ic_a_flashlight));
            items.add(new ActionItem(10, R.string.a_lock, R.drawable.ic_a_lock));
            items.add(new ActionItem(11, R.string.a_rotation, R.drawable.ic_a_lock_rotate_off));
            items.add(new ActionItem(13, R.string.a_sound_mode, R.drawable.ic_a_sound_on));
            items.add(new ActionItem(14, R.string.a_volume_up, R.drawable.ic_a_volume_up));
            items.add(new ActionItem(15, R.string.a_volume_down, R.drawable.ic_a_volume_down));
            items.add(new ActionItem(16, R.string.a_wifi, R.drawable.ic_a_wifi));
            items.add(new ActionItem(17, R.string.a_data, R.drawable.ic_a_data));
            items.add(new ActionItem(19, R.string.a_time_out, R.drawable.ic_a_time_out));
            items.add(new ActionItem(20, R.string.a_control, R.drawable.ic_a_controlcenter));
            items.add(new ActionItem(18, R.string.a_favorite, R.drawable.ic_a_star));
            items.add(new ActionItem(21, R.string.a_hotspot, R.drawable.ic_a_hotpost));
            items.add(new ActionItem(22, R.string.a_devices, R.drawable.ic_a_divice));
            items.add(new ActionItem(23, R.string.a_screenshot, R.drawable.ic_a_screenshot));
            items.add(new ActionItem(24, R.string.a_screen_record, R.drawable.ic_a_screen_record));
            items.add(new ActionItem(30, R.string.camera, R.drawable.ic_camera_while));
            items.add(new ActionItem(31, R.string.a_power, R.drawable.ic_a_power));
            AppListDialog dialog = new AppListDialog(getContext(), items, new TypeSelectListener(this));
            dialog.show();
        } else {
            // Any type other than menu or device is treated as an app list and picks from
            // installed apps, not actions.
            if (cachedList == null) {
                cachedList = new ArrayList();
            }
            AppPickDialog dialog = new AppPickDialog(getContext(), cachedList, new TypeSelectListener(this));
            dialog.show();
        }
    }

    /**
     * Picks the singular string for a size of 0 or 1 and the plural otherwise: 1 gives "1 " plus
     * icon_assis, 4 gives "4 " plus icons_assis.
     */
    public final void updateSizeLabel() {
        int size = iconGrid.getSize();
        if (size <= 1) {
            sizeLabel.setText(iconGrid.getSize() + " " + getResources().getString(R.string.icon_assis));
        } else {
            sizeLabel.setText(iconGrid.getSize() + " " + getResources().getString(R.string.icons_assis));
        }
    }
}
