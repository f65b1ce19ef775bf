/*
 * Builds a vertical tile with an icon above a two-line white label, sized from the screen width.
 * The tile shows either an app, through setApp with an ItemApplication, or one of 32 numbered
 * actions, through setType. Touch handling tints the tile blue on press and restores it on
 * release, unless applyTheme has dimmed it; after that, touches leave the colors fixed. Position
 * is held as translation: moveTo either jumps there and records the point for getLocation, or
 * animates there without recording it. screenTouchable must be set before setType for action 0 to
 * show its icon and title.
 */
package app.picker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.action.ActionItem;
import action.EmptyActionSlot;
import app.callback.HandlerCallback;
import app.task.TaskDispatcher;
import app.task.TaskRunnable;

import com.zentelin.launcherios.customView.LifecycleTextView;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

public final class ShortcutItemView extends LinearLayout {
    public final ImageView iconView;
    public final LifecycleTextView labelView;
    /**
     * Posted to handler 170 ms after each ACTION_DOWN.
     */
    public final TaskRunnable resetPressRunnable;
    /**
     * True from ACTION_DOWN until ACTION_UP.
     */
    public boolean pressed;
    /**
     * applyTheme sets it; while it is true, touch events leave the icon and label colors alone.
     */
    public boolean dimmed;
    public ItemApplication app;
    public final Handler handler;
    public ShortcutCallback callback;
    /**
     * Action id last passed to setType; the constructor's -1 matches no action.
     */
    public int type;
    /**
     * Read only by setType: when false, action 0 shows an empty icon and label.
     */
    public boolean screenTouchable;
    /**
     * Last point given to moveTo without animation; getLocation truncates it to ints.
     */
    public float locationX;
    public float locationY;

    public ShortcutItemView(Context context) {
        super(context);
        resetPressRunnable = new TaskRunnable(this, 24);
        type = -1;
        setOrientation(LinearLayout.VERTICAL);
        int size = LauncherUtils.getScreenWidth(context);
        // Icon padding is 24% of the screen width split five ways. For example, 1080 px gives
        // 25920/100 = 259, then 259/5 = 51 px at the sides and 51*8/12 = 34 px at top and bottom.
        int pad = size * 24 / 100 / 5;
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setPadding(pad, pad * 8 / 12, pad, pad * 8 / 12);
        // Zero height with weight 1 lets the icon take whatever height the label leaves.
        addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        labelView = new LifecycleTextView(context);
        labelView.setTextColor(Color.WHITE);
        // Text size is 3% of the screen width in pixels, 32.4 px on a 1080 px screen.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 3.0f / 100.0f);
        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Two fixed lines keep every tile the same height whatever the label length.
        labelView.setLines(2);
        labelView.setPadding(size / 100, 0, size / 100, size / 100);
        addView(labelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        handler = new Handler(new HandlerCallback(this, 7));
    }

    public void setApp(EmptyActionSlot slot) {
        // Each call starts a new thread running a TaskDispatcher with this view and the slot; this
        // method returns without waiting for it.
        new Thread(new TaskDispatcher(this, slot, 18)).start();
    }

    public void setApp(ItemApplication targetApp) {
        app = targetApp;
        final String label = app.getLabelChange();
        // The custom label is used only when it is non-null and non-empty; otherwise the app's own
        // label is shown.
        if (label == null || app.getLabelChange().isEmpty()) {
            labelView.setText(app.getLabel());
        } else {
            labelView.setText(app.getLabelChange());
        }
        int size = LauncherUtils.getScreenWidth(getContext());
        // On a 1080 px screen this gives the same 51 px side padding as the constructor
        // (25920/500). The top becomes 34 px and the bottom 17 px, which lifts the icon slightly.
        int pad = size * 24 / 500;
        iconView.setPadding(pad, pad * 2 / 3, pad, pad / 3);
        // Removes any tint left by applyTheme or a press. dimmed is not reset, so later touches
        // still leave the colors alone.
        iconView.clearColorFilter();
        iconView.setImageBitmap(app.getIcon(getContext()));
    }

    public void moveTo(float x, float y, boolean isAnimation) {
        // Only the immediate path records locationX and locationY. The animated path moves the
        // view over 300 ms, but getLocation keeps returning the previous point.
        if (!isAnimation) {
            locationX = x;
            locationY = y;
            setTranslationX(x);
            setTranslationY(y);
        } else {
            animate().translationX(x).translationY(y).
                    setDuration(300)
                    .setStartDelay(0)
                    .setInterpolator(a0_2.w(0.185, 0.64, 0.42, 0.95))
                    .start();
        }
    }

    public void applyTheme() {
        dimmed = true;
        // Dark grey when the launcher theme is enabled, light grey otherwise. Because dimmed is
        // now set, touch events no longer override these colors.
        if (LauncherUtils.isLauncherThemeEnabled(getContext())) {
            iconView.setColorFilter(Color.parseColor("#222222"));
            labelView.setTextColor(Color.parseColor("#222222"));
        } else {
            iconView.setColorFilter(Color.parseColor("#cccccc"));
            labelView.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    public ItemApplication getApp() {
        return app;
    }

    public Point getLocation() {
        // Truncates toward zero, so 12.7 becomes 12 and -3.5 becomes -3.
        return new Point((int) locationX, (int) locationY);
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // On press, the tile is highlighted blue unless dimmed, then marked pressed, and the reset
        // runnable is scheduled 170 ms later.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (!dimmed) {
                labelView.setTextColor(Color.parseColor("#5fa8f6"));
                iconView.setColorFilter(Color.parseColor("#7bc7f0"));
            }
            pressed = true;
            handler.postDelayed(resetPressRunnable, 170L);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            pressed = false;
            if (!dimmed) {
                labelView.setTextColor(Color.WHITE);
                iconView.clearColorFilter();
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets this view receive the
        // matching ACTION_UP.
        return true;
    }

    public void setImage(int res) {
        iconView.setImageResource(res);
    }

    public void setType(int value) {
        type = value;
        // The table of 32 actions, ids 0 to 31, is rebuilt on every call and searched for the
        // first id equal to value.
        ArrayList<ActionItem> actions = new ArrayList<>();
        actions.add(new ActionItem(0, R.string.a_none_action, R.drawable.ic_a_none));
        actions.add(new ActionItem(1, R.string.a_home, R.drawable.ic_a_home));
        actions.add(new ActionItem(2, R.string.a_recent, R.drawable.ic_a_recent));
        actions.add(new ActionItem(3, R.string.a_back, R.drawable.ic_a_back));
        actions.add(new ActionItem(4, R.string.a_air, R.drawable.ic_a_airplane));
        actions.add(new ActionItem(5, R.string.a_bluetooth, R.drawable.ic_a_bluetooth));
        actions.add(new ActionItem(6, R.string.a_brightness, R.drawable.ic_a_brightness));
        actions.add(new ActionItem(7, R.string.a_setting, R.drawable.ic_a_settings));
        actions.add(new ActionItem(8, R.string.a_notification, R.drawable.ic_a_notification));
        actions.add(new ActionItem(9, R.string.a_flash_light, R.drawable.ic_a_flashlight));
        actions.add(new ActionItem(10, R.string.a_lock, R.drawable.ic_a_lock));
        actions.add(new ActionItem(11, R.string.a_rotation, R.drawable.ic_a_lock_rotate_off));
        actions.add(new ActionItem(12, R.string.a_rotation_on, R.drawable.ic_a_lock_rotate_on));
        actions.add(new ActionItem(13, R.string.a_sound_mode, R.drawable.ic_a_sound_on));
        actions.add(new ActionItem(14, R.string.a_volume_up, R.drawable.ic_a_volume_up));
        actions.add(new ActionItem(15, R.string.a_volume_down, R.drawable.ic_a_volume_down));
        actions.add(new ActionItem(16, R.string.a_wifi, R.drawable.ic_a_wifi));
        actions.add(new ActionItem(17, R.string.a_data, R.drawable.ic_a_data));
        actions.add(new ActionItem(18, R.string.a_favorite, R.drawable.ic_a_star));
        actions.add(new ActionItem(19, R.string.a_time_out, R.drawable.ic_a_time_out));
        actions.add(new ActionItem(20, R.string.a_control, R.drawable.ic_a_controlcenter));
        actions.add(new ActionItem(21, R.string.a_hotspot, R.drawable.ic_a_hotpost));
        actions.add(new ActionItem(22, R.string.a_devices, R.drawable.ic_a_divice));
        actions.add(new ActionItem(23, R.string.a_screenshot, R.drawable.ic_a_screenshot));
        actions.add(new ActionItem(24, R.string.a_screen_record, R.drawable.ic_a_screen_record));
        actions.add(new ActionItem(25, R.string.a_recording, R.drawable.ic_a_screen_record_on));
        actions.add(new ActionItem(26, R.string.a_sound, R.drawable.ic_a_sound_on));
        actions.add(new ActionItem(27, R.string.a_mute, R.drawable.ic_a_sound_off));
        actions.add(new ActionItem(28, R.string.a_vibration, R.drawable.ic_a_vibrate));
        actions.add(new ActionItem(29, R.string.menu, R.drawable.ic_a_menu));
        actions.add(new ActionItem(30, R.string.camera, R.drawable.ic_camera_while));
        actions.add(new ActionItem(31, R.string.a_power, R.drawable.ic_a_power));
        // A value outside 0 to 31 matches nothing, so type changes while the icon and label keep
        // their old content.
        for (ActionItem action : actions) {
            if (action.getActionId() == value) {
                switch (action.getActionId()) {
                    case 0:
                        // Action 0 with screenTouchable false blanks the tile. With it true, the
                        // case falls through and shows the none-action title and icon like any
                        // other id.
                        if (!screenTouchable) {
                            iconView.setImageResource(0);
                            labelView.setText("");
                            return;
                        }
                }
                labelView.setText(action.getTitleRes());
                iconView.setImageResource(action.getIconRes());
                return;
            }
        }
    }
}
