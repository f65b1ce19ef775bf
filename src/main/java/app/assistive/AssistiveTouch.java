/*
 * Owns the service's two overlay windows, the button and the menu, and maps action ids to what
 * they do. handle turns commands into show, hide, reload, resize or closing the menu.
 * AssistiveIconView calls back into updateLayout, snapToSide and onGesture. onGesture and
 * onShortcutChosen both end in runAction, which runs a few actions here and passes the rest to
 * actionListener. iconView and menuView are null whenever their window is absent, and
 * AssistiveIconView.state follows whether the menu is up.
 */
package app.assistive;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import action.EmptyActionSlot;
import app.picker.view.ShortcutCallback;
import app.picker.view.ShortcutItemView;
import app.ui.grid.FavoritesGrid;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import java.util.ArrayList;

import v7.WidgetRenderUtils;

/**
 * The AssistiveTouch overlay of the accessibility service: the floating button and its menu.
 * ServiceControl creates one with itself and hands it the "data_id_notification" codes 19 and 21-25
 * (handle); the gestures run the actions mapped in ActivityZendeVel.
 */
public final class AssistiveTouch implements ShortcutCallback {
    /**
     * Runs an action the overlay cannot run by itself (control center, toggles), by its id in
     * WidgetRenderUtils.createActionItems / ShortcutItemView.setType.
     */
    public interface OnActionListener {
        void onAction(int actionId);
    }

    public final AccessibilityService service;
    public final WindowManager windowManager;
    /**
     * Set by the owning service; while it is null, actions this class cannot run are dropped after
     * the menu closes.
     */
    public OnActionListener actionListener;
    public AssistiveIconView iconView;
    /**
     * Its x and y are offsets from the top-left corner; show and snapToSide set them, and the icon
     * view moves them while dragging.
     */
    public WindowManager.LayoutParams iconParams;
    public FrameLayout menuView;

    public AssistiveTouch(AccessibilityService service) {
        this.service = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Applies one ServiceControl command: 19 on/off as stored in "assistive_touch", 21 icon image,
     * 22 size and alpha, 23/24/25 the menu, device and favourite lists (read when the menu opens).
     */
    public void handle(int code) {
        switch (code) {
            case 19:
                // The stored switch decides, so sending 19 twice does no harm: show and hide both
                // ignore a repeated call.
                if (service.getSharedPreferences("sharedpreferences", 0).getBoolean("assistive_touch", false)) {
                    show();
                } else {
                    hide();
                }
                break;
            case 21:
                if (iconView != null) iconView.reloadIcon();
                break;
            case 22:
                if (iconView != null) {
                    int size = LauncherUtils.getAssistiveSize(service);
                    // The params are changed in place and pushed through updateLayout; x and y are
                    // kept.
                    iconParams.width = size;
                    iconParams.height = size;
                    iconView.setAlpha(iconView.getStoredAlpha());
                    updateLayout();
                }
                break;
            case 23:
            case 24:
            case 25:
                // Closing drops a menu built from the old lists; the next openMenu reads them
                // again.
                closeMenu();
                break;
        }
    }

    /**
     * Shows the button when the user turned it on (for the service's start).
     */
    public void start() {
        handle(19);
    }

    public void show() {
        // A second show would add a second window, so an existing button is kept.
        if (iconView != null) return;
        int size = LauncherUtils.getAssistiveSize(service);
        iconParams = overlayParams(size, size);
        // Starts at the right edge a third of the way down: at 1080 x 2340 with size 150, x = 930
        // and y = 780.
        iconParams.x = service.getResources().getDisplayMetrics().widthPixels - size;
        iconParams.y = service.getResources().getDisplayMetrics().heightPixels / 3;
        iconView = new AssistiveIconView(service);
        iconView.attach(this, iconParams);
        windowManager.addView(iconView, iconParams);
    }

    public void hide() {
        // The menu window goes first, and closeMenu also resets the shared state.
        closeMenu();
        if (iconView != null) {
            windowManager.removeView(iconView);
            iconView = null;
        }
    }

    public WindowManager.LayoutParams overlayParams(int width, int height) {
        // Accessibility overlay windows are added through the accessibility service's window
        // manager; not focusable, so key input and focus stay with the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y plain offsets from the screen corner, which the position
        // maths in this class relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    public void updateLayout() {
        if (iconView != null) windowManager.updateViewLayout(iconView, iconParams);
    }

    /**
     * After a drag the button rests against the nearer side of the screen.
     */
    public void snapToSide() {
        int screenW = service.getResources().getDisplayMetrics().widthPixels;
        int screenH = service.getResources().getDisplayMetrics().heightPixels;
        // Snaps by the button's centre: with width 150 on a 1080 px screen, x = 400 puts the
        // centre at 475 < 540 and moves to 0, while x = 500 moves to 930.
        iconParams.x = iconParams.x + iconParams.width / 2 < screenW / 2 ? 0 : screenW - iconParams.width;
        // y is clamped to 0 through screenH minus height, e.g. 0 to 2190 on a 2340 px screen with
        // height 150.
        iconParams.y = Math.max(0, Math.min(iconParams.y, screenH - iconParams.height));
        updateLayout();
    }

    /**
     * A gesture runs the action stored under its key ("single_tap", "double_tap", "long_press").
     */
    public void onGesture(String key, int defaultAction) {
        runAction(service.getSharedPreferences("sharedpreferences", 0).getInt(key, defaultAction));
    }

    public void runAction(int actionId) {
        switch (actionId) {
            case 0:
                return;
            case 7:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                return;
            // 14 raises and 15 lowers media volume and shows the system volume panel.
            case 14:
            case 15:
                ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        actionId == 14 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return;
            // These three ids open a menu page instead of running anything.
            case 18:
                openMenu(2);
                return;
            case 22:
                openMenu(1);
                return;
            case 29:
                openMenu(0);
                return;
            default:
                // the global actions, control center, screenshot, record, camera and torch are the
                // service's (ControlCenterManager.handleAction)
                closeMenu();
                if (actionListener != null) actionListener.onAction(actionId);
        }
    }

    public void startActivity(Intent intent) {
        closeMenu();
        // A service has no task of its own, so Android needs NEW_TASK to start an activity from
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            service.startActivity(intent);
        } catch (Exception e) {
            // A missing or refused activity is only logged, so a stale stored id or an uninstalled
            // app does nothing.
            e.printStackTrace();
        }
    }

    /**
     * Opens the menu: page 0 the custom menu ("arr_home_assistive"), 1 the device list
     * ("arr_device_assistive"), 2 the favourite apps ("arr_fav_assistive"). A tap outside closes it.
     */
    public void openMenu(int page) {
        // Only one menu window exists at a time: an open one is removed before the new one is
        // added.
        closeMenu();
        int screenW = service.getResources().getDisplayMetrics().widthPixels;
        menuView = new FrameLayout(service);
        menuView.setBackgroundColor(Color.parseColor("#30000000"));
        // A click on the full-screen backdrop, outside the box, closes the menu.
        menuView.setOnClickListener(v -> closeMenu());
        FrameLayout box = new FrameLayout(service);
        GradientDrawable background = new GradientDrawable();
        background.setColor(LauncherUtils.getAssistiveHomeColor(service).cS);
        background.setAlpha(230);
        background.setCornerRadius(screenW / 15f);
        box.setBackground(background);
        // A clickable box takes the taps inside it, so they never reach the backdrop's close
        // listener.
        box.setClickable(true);
        // At 1080 px wide: grid 777 px, padding 43 px, box 863 px square, corner radius 72 px.
        int gridSize = screenW * 72 / 100;
        int pad = screenW / 25;
        box.setPadding(pad, pad, pad, pad);
        FavoritesGrid grid = new FavoritesGrid(service);
        // Taps on grid items come back through onShortcutChosen.
        grid.setItemClickResult(this);
        SharedPreferencesLists lists = new SharedPreferencesLists(service);
        if (page == 2) {
            grid.setApps(lists.favourites());
        } else {
            grid.setModes(page == 1 ? lists.devices() : lists.menu());
        }
        box.addView(grid, gridSize, gridSize);
        menuView.addView(box, new FrameLayout.LayoutParams(gridSize + 2 * pad, gridSize + 2 * pad, Gravity.CENTER));
        windowManager.addView(menuView, overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        AssistiveIconView.state = 1;
        // The button hides while its menu is up and reappears in closeMenu.
        if (iconView != null) iconView.setVisibility(android.view.View.INVISIBLE);
    }

    public void closeMenu() {
        if (menuView != null) {
            windowManager.removeView(menuView);
            menuView = null;
        }
        // Reset even when no menu was open, so hide and repeated closes leave state at 0.
        AssistiveIconView.state = 0;
        if (iconView != null) iconView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onShortcutChosen(ShortcutItemView view) {
        ItemApplication app = view.getApp();
        if (app != null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Explicit component built from the stored package and class, like a tap on a launcher
            // icon.
            intent.setClassName(app.getPkg(), app.getClassName());
            startActivity(intent);
        } else {
            int type = view.getType();
            // The pages open in place; other actions close the menu first.
            if (type != 18 && type != 22 && type != 29) closeMenu();
            // Page ids reopen the menu through openMenu, which replaces the current one.
            runAction(type);
        }
    }

    /**
     * The three lists as ActivityCustomMenu stores them, or their defaults.
     */
    public static final class SharedPreferencesLists {
        public final Context context;

        public SharedPreferencesLists(Context context) {
            this.context = context;
        }

        public ArrayList<Integer> menu() {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds a list of
            // Integer rather than reading numbers as Double.
            ArrayList<Integer> list = read("arr_home_assistive", new TypeToken<ArrayList<Integer>>() {});
            return list != null ? list : WidgetRenderUtils.getAvailableActionIds();
        }

        public ArrayList<Integer> devices() {
            ArrayList<Integer> list = read("arr_device_assistive", new TypeToken<ArrayList<Integer>>() {});
            return list != null ? list : WidgetRenderUtils.getDefaultActionIds();
        }

        public ArrayList<EmptyActionSlot> favourites() {
            ArrayList<EmptyActionSlot> list = read("arr_fav_assistive", new TypeToken<ArrayList<EmptyActionSlot>>() {});
            return list != null ? list : WidgetRenderUtils.createEmptySlots();
        }

        public <T> ArrayList<T> read(String key, TypeToken<ArrayList<T>> type) {
            String json = context.getSharedPreferences("sharedpreferences", 0).getString(key, "");
            // An unset key and an empty string both count as nothing stored.
            if (json == null || json.isEmpty()) return null;
            ArrayList<T> list = new Gson().fromJson(json, type.getType());
            // An empty stored list counts as no list, so callers fall back to their defaults
            // instead of showing an empty grid.
            return list == null || list.isEmpty() ? null : list;
        }
    }
}
