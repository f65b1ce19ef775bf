/*
 * Builds one settings row: an icon, a single-line title and a bottom divider, with trailing
 * widgets added afterwards by addNextArrow, addSwitch or setActionTitle. Sizes are fractions of
 * the screen width, so rows scale with the display. Toggles of the switch pass through
 * PermissionSwitchBridge to the PermissionStatusListener stored by addSwitch, and setStatus
 * changes the switch only once addSwitch has created it.
 */
package app.permission;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.customView.ViewSwitch;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import v7.WidgetRenderUtils;
import app.action.ActionItem;

public final class PermissionItem extends RelativeLayout {
    public final ImageView icon;
    public final TextM titleText;
    public TextM statusText;
    public ViewSwitch switchView;
    public final View divider;
    public PermissionStatusListener listener;

    public PermissionItem(Context context) {
        super(context);
        setBackgroundResource(R.drawable.sel_item_main);
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;
        int iconSize = width / 7;
        icon = new ImageView(context);
        // The title's and divider's END_OF rules point at this id, so both start after the icon.
        icon.setId(123);
        // On a 1080 px wide screen padding is 43 and iconSize 154, giving a 90 px square icon (154
        // - 64).
        LayoutParams lpIcon = new LayoutParams(iconSize - padding * 3 / 2, iconSize - padding * 3 / 2);
        lpIcon.setMargins(padding, 0, padding, 0);
        lpIcon.addRule(CENTER_VERTICAL);
        addView(icon, lpIcon);

        titleText = new TextM(context);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        if (LauncherUtils.isLauncherThemeEnabled(context))
            titleText.setTextColor(Color.BLACK);
        else
            titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.8f / 100);
        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(CENTER_VERTICAL);
        lpTitle.addRule(END_OF, icon.getId());
        // An end margin of one icon width leaves room for a trailing arrow, switch or status text,
        // so the ellipsized title does not run under it.
        lpTitle.setMargins(0, 0, iconSize, 0);
        addView(titleText, lpTitle);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#40555555"));
        // The divider is one pixel tall, pinned to the bottom and starting after the icon, so it
        // underlines only the text area.
        LayoutParams lpDivider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lpDivider.addRule(ALIGN_PARENT_BOTTOM);
        lpDivider.addRule(END_OF, icon.getId());
        addView(divider, lpDivider);
    }


    public void addNextArrow() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;


        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.ic_item_next_main);

        // Each call adds another arrow view. At 1080 px the arrow is 28 px square with a 21 px end
        // margin.
        LayoutParams lpIcon = new LayoutParams(padding * 2 / 3, padding * 2 / 3);
        lpIcon.addRule(ALIGN_PARENT_END);
        lpIcon.addRule(CENTER_VERTICAL);
        lpIcon.setMargins(0, 0, padding / 2, 0);
        addView(icon, lpIcon);

    }

    public void addSwitch(PermissionStatusListener listener, boolean isOn) {
        this.listener = listener;
        switchView = new ViewSwitch(getContext());
        switchView.setStatus(isOn);
        switchView.setStatusResult(new PermissionSwitchBridge(this));
        int width = getResources().getDisplayMetrics().widthPixels;
        // At 1080 px the switch is 68 px tall and 111 px wide (68 × 13.6 / 8.3), which keeps a
        // fixed aspect ratio.
        int height = (int) (width * 6.3f / 100);
        int realWidth = (int) (height * 13.6f / 8.3f);
        RelativeLayout.LayoutParams lpSwitch = new RelativeLayout.LayoutParams(realWidth, height);
        lpSwitch.addRule(ALIGN_PARENT_END);
        lpSwitch.addRule(CENTER_VERTICAL);
        lpSwitch.setMargins(0, 0, width / 25 / 2, 0);
        addView(switchView, lpSwitch);
    }

    public void setActionTitle(int actionId) {
        int actionText = R.string.a_none_action;
        // The first action with a matching id supplies the title; if none matches, the
        // a_none_action string stays.
        for (ActionItem item : WidgetRenderUtils.createActionItems()) {
            if (item.getActionId() == actionId) {
                actionText = item.getTitleRes();
                break;
            }
        }
        if (statusText != null) {
            statusText.setText(actionText);
        } else {
            int width = getResources().getDisplayMetrics().widthPixels;
            int padding = width / 25;
            statusText = new TextM(getContext());
            statusText.setText(actionText);
            statusText.setPadding(padding / 2, padding / 8, padding / 2, padding / 8);
            statusText.setTextColor(Color.parseColor("#777777"));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels * 3.3f / 100);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_END);
            lp.addRule(CENTER_VERTICAL);
            lp.setMargins(0, 0, padding / 2, 0);
            addView(statusText, lp);
        }
    }

    public void bind(int iconId, int titleId) {
        // The row's view id becomes the title resource id, so rows built with different titles can
        // be told apart by getId.
        setId(titleId);
        icon.setImageResource(iconId);
        titleText.setText(titleId);
    }


    public void setStatus(boolean isOn) {
        // Does nothing until addSwitch has created the switch.
        if (switchView != null) {
            switchView.setStatus(isOn);
        }
    }
}
