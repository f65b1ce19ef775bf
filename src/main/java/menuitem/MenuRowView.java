/*
 * Builds a horizontal row in which the label takes all the width the fixed-size icon leaves.
 * Whoever creates the row must set menu and item before it is tapped, because onClick passes both
 * to a TaskDispatcher that FloatingMenu.closeMenu receives.
 */
package menuitem;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.update.FloatingMenu;
import app.task.TaskDispatcher;
import menu.MenuItemAction;

/**
 * One row of the long-press menu: label on the left, icon on the right. A tap closes the menu and
 * then runs the row's action (TaskDispatcher kind 20).
 */
public final class MenuRowView extends LinearLayout implements View.OnClickListener {
    public FloatingMenu menu;
    public MenuItemAction item;
    public final TextView label;
    public final ImageView icon;

    public MenuRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Sizes scale with the screen width. On a 1080-pixel screen, padding is 43, label text is
        // 43.2 px and the icon is 64 px square.
        int padding = width * 4 / 100;
        label = new TextView(context);
        label.setSingleLine();
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.0f / 100);
        // Width 0 with weight 1 lets the label fill the space the icon does not use. setSingleLine
        // keeps a long title to one line.
        LayoutParams labelParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        labelParams.setMargins(padding, 0, padding, 0);
        addView(label, labelParams);
        icon = new ImageView(context);
        int size = width * 6 / 100;
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.setMargins(0, 0, padding, 0);
        addView(icon, iconParams);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        menu.closeMenu(new TaskDispatcher(menu, item, 20));
    }
}
