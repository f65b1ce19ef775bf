/*
 * Keeps at most one overlay window, tracked by islandView. show attaches it only while the field
 * is null, hide removes it and clears the field, and every other entry point returns early while
 * it is null. Size, side and offsets are read from the shared preferences file on every call, so
 * values written by the settings screens apply at the next place. open enlarges the pill and
 * schedules collapseRunnable on the main-thread handler. collapse cancels that runnable and
 * shrinks the pill back. shownKey links an opened notification to its later removal.
 */
package app.dynamic.island;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDrawUtils;

import app.calendar2.CalendarEvent;

import java.util.ArrayList;

/**
 * The Dynamic Island overlay of the accessibility service: a black pill at the position and size
 * set in ActivityPosition, which opens to show the notifications of the apps chosen in
 * ActivityNotificationDynamic, or the weather and calendar set in ActivityApp. ServiceControl
 * creates one with itself, calls start and stop with the service, and hands it each intent that
 * carries "data_notification" or "setting_change" (handle) and each local "action_notification" of
 * MyServiceNotification (onNotification).
 */
public final class DynamicIsland {
    public final Service service;
    public final WindowManager windowManager;
    /**
     * Timers run on the main thread, where the window and its views are touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single stored instance lets removeCallbacks cancel exactly the collapse that was posted.
     */
    public final Runnable collapseRunnable = this::collapse;
    public LinearLayout islandView;
    public ImageView iconView;
    public TextView textView;
    public WindowManager.LayoutParams params;
    /**
     * Holds the key of the notification the island is open for; it is null while collapsed or
     * while showing weather and calendar.
     */
    public String shownKey;
    /**
     * True while a size or position slider is held: the pill shows even when auto-hidden.
     */
    public boolean previewing;

    public DynamicIsland(Service service) {
        this.service = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
    }

    public SharedPreferences prefs() {
        return service.getSharedPreferences("sharedpreferences", 0);
    }

    /**
     * Shows the island when it is turned on ("ena_view").
     */
    public void start() {
        if (prefs().getBoolean("ena_view", false)) show();
    }

    public void stop() {
        hide();
    }

    /**
     * "data_notification": 1 on/off, 2 auto-hide, 3 width, 4 height, 5 side (0 left, 1 centre, 2
     * right), 6 x, 7 y (each value in "data_value", previewed at once), 8 and 9 a slider pressed
     * and released; the action "com.zentelin.launcherios.setting_change" shows the weather and
     * calendar (showInfo).
     */
    public void handle(Intent intent) {
        // Missing extras read as 0, which matches no case in the switch.
        int code = intent.getIntExtra("data_notification", 0);
        int value = intent.getIntExtra("data_value", 0);
        // Handled before the null check because this is the only code that can create the window.
        if (code == 1) {
            if (prefs().getBoolean("ena_view", false)) show();
            else hide();
            return;
        }
        if (islandView == null) return;
        // Checked before the switch, so this action wins whatever code the intent carries.
        if ("com.zentelin.launcherios.setting_change".equals(intent.getAction())) {
            showInfo();
            return;
        }
        switch (code) {
            case 3:
                // Width and height go only into params, not to preferences, so the preview lasts
                // until collapse reapplies storedWidth and storedHeight.
                params.width = value;
                break;
            case 4:
                params.height = value;
                break;
            case 5:
                // Side and offsets are written to preferences because place reads them from there.
                prefs().edit().putInt("location_dynamic", value).apply();
                break;
            case 6:
                prefs().edit().putInt("x_dynamic", value).apply();
                break;
            case 7:
                prefs().edit().putInt("y_dynamic", value).apply();
                break;
            case 8:
                previewing = true;
                break;
            case 9:
                previewing = false;
                break;
        }
        // Codes 3-7 re-place the pill at the current params size. Codes 8, 9 and unknown codes
        // collapse, which reapplies visibility with the new previewing flag.
        if (code >= 3 && code <= 7) {
            place(params.width, params.height);
        } else {
            collapse();
        }
    }

    public int screenWidth() {
        return LauncherUtils.getScreenWidth(service);
    }

    public int storedWidth() {
        int w = screenWidth();
        // Default on a 1080 px screen: 1080 * 8.7 / 50 = 187.92, plus the integer 1080 * 29 / 100
        // = 313, truncated to 500.
        return prefs().getInt("width_dynamic", (int) (w * 8.7f / 50 + w * 29 / 100));
    }

    public int storedHeight() {
        // Default on a 1080 px screen: 1080 * 8.7 / 100 = 93.96, truncated to 93.
        return prefs().getInt("height_dynamic", (int) (screenWidth() * 8.7f / 100f));
    }

    public void show() {
        if (islandView != null) return;
        islandView = new LinearLayout(service);
        islandView.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLACK);
        // A radius of the whole screen width is more than half of any pill height here, so both
        // ends are drawn round.
        background.setCornerRadius(screenWidth());
        islandView.setBackground(background);
        iconView = new ImageView(service);
        textView = new TextView(service);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        islandView.addView(iconView);
        islandView.addView(textView, new LinearLayout.LayoutParams(0, -2, 1f));
        islandView.setOnClickListener(v -> collapse());
        // This window type is accepted only from a running accessibility service. Not focusable
        // keeps input with the app underneath, and no limits lets y reach into the status bar
        // area.
        params = new WindowManager.LayoutParams(storedWidth(), storedHeight(),
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes params.x and params.y plain offsets from the top-left corner,
        // which is how place computes them.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(islandView, params);
        collapse();
    }

    public void hide() {
        handler.removeCallbacks(collapseRunnable);
        if (islandView != null) {
            windowManager.removeView(islandView);
            // Clearing the field lets show attach again and makes the other entry points return
            // early.
            islandView = null;
        }
    }

    /**
     * Sizes the pill and puts it on its side: centred, or "x_dynamic" from the left or right edge,
     * "y_dynamic" from the top.
     */
    public void place(int width, int height) {
        int side = prefs().getInt("location_dynamic", 1);
        int x = prefs().getInt("x_dynamic", 0);
        params.width = width;
        params.height = height;
        // Example on a 1080 px screen with width 500 and x 20: centre gives 290, side 0 gives 20
        // and side 2 gives 560. Any side other than 0 and 1 is measured from the right.
        params.x = side == 1 ? (screenWidth() - width) / 2 : side == 0 ? x : screenWidth() - width - x;
        params.y = prefs().getInt("y_dynamic", 10);
        windowManager.updateViewLayout(islandView, params);
    }

    /**
     * Back to the small pill, hidden when auto-hide is on.
     */
    public void collapse() {
        handler.removeCallbacks(collapseRunnable);
        if (islandView == null) return;
        shownKey = null;
        iconView.setVisibility(View.GONE);
        textView.setText("");
        boolean autoHide = prefs().getBoolean("auto_hide", false);
        // Auto-hide applies only to the collapsed pill; open always makes it visible.
        islandView.setVisibility(autoHide && !previewing ? View.GONE : View.VISIBLE);
        place(storedWidth(), storedHeight());
    }

    /**
     * Opens the island over a posted notification for the time set in ActivityApp
     * ("time_show_dynamic").
     */
    public void expand(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        shownKey = sbn.getKey();
        // The icon lookup throws when the package is not installed, and the island then opens
        // without an image.
        try {
            iconView.setImageDrawable(service.getPackageManager().getApplicationIcon(sbn.getPackageName()));
        } catch (Exception e) {
            iconView.setImageDrawable(null);
        }
        // With both present the text is "title: text"; with one missing it is the other alone;
        // with both missing it is null.
        open(title == null ? text : text == null ? title : title + ": " + text);
    }

    /**
     * Opens the island over the icon set and the text for the time set in ActivityApp
     * ("time_show_dynamic").
     */
    public void open(CharSequence text) {
        // Example with a stored height of 93: the open height is 186, the padding 37 and the icon
        // 112 px square.
        int height = storedHeight() * 2;
        int pad = height / 5;
        iconView.setLayoutParams(new LinearLayout.LayoutParams(height - 2 * pad, height - 2 * pad));
        iconView.setVisibility(View.VISIBLE);
        islandView.setPadding(pad, pad, pad, pad);
        textView.setPadding(pad, 0, 0, 0);
        textView.setText(text);
        islandView.setVisibility(View.VISIBLE);
        // The width is at least 90% of the screen, so on 1080 px the stored 500 gives way to 972.
        place(Math.max(storedWidth(), screenWidth() * 9 / 10), height);
        // Replacing any earlier timer gives the latest open the full display time.
        handler.removeCallbacks(collapseRunnable);
        handler.postDelayed(collapseRunnable,
                LauncherUtils.getIntervalMillis(prefs().getInt("time_show_dynamic", 0)));
    }

    /**
     * ActivityApp's "setting_change": the island opens over the stored weather ("data_weather", in
     * the units of "temp_value" and "wind_speed") and the next calendar event, or collapses when
     * it has neither.
     */
    public void showInfo() {
        ItemWeather weather = LauncherUtils.getWeatherData(service);
        ArrayList<CalendarEvent> events = kotlin.reflect.full.a.loadTodayEvents(service);
        ArrayList<String> parts = new ArrayList<>();
        if (weather != null) {
            // The forecast is metric: wind in m/s, shown in km/h (0), m/s (1) or mph.
            int unit = prefs().getInt("wind_speed", 0);
            float wind = weather.getCurrent().getWindSpeed();
            parts.add(WeatherDrawUtils.formatTemperature(service, weather.getCurrent().getTemp()));
            // Example for 5 m/s: 18 km/h, 5 m/s or 11 mph (5 * 2.237 = 11.19).
            parts.add(unit == 0 ? Math.round(wind * 3.6f) + " km/h" : unit == 1 ? Math.round(wind) + " m/s" : Math.round(wind * 2.237f) + " mph");
        }
        if (!events.isEmpty()) parts.add(events.get(0).getTitle());
        if (parts.isEmpty()) {
            collapse();
            return;
        }
        // With no notification key set, no removal collapses the weather and calendar text.
        shownKey = null;
        open(TextUtils.join(" · ", parts));
        // Hidden after open, because open always makes the icon visible.
        iconView.setVisibility(View.GONE);
    }

    /**
     * MyServiceNotification's "action_notification": "data_value" true for a posted notification,
     * false for a removed one, the notification in "data_bundle".
     */
    public void onNotification(Intent intent) {
        StatusBarNotification sbn = intent.getParcelableExtra("data_bundle");
        if (sbn == null || islandView == null) return;
        if (intent.getBooleanExtra("data_value", false)) {
            // Posted notifications from apps not in the chosen list are ignored.
            if (chosenPackages().contains(sbn.getPackageName())) expand(sbn);
        } else if (sbn.getKey().equals(shownKey)) {
            collapse();
        }
    }

    /**
     * The apps chosen in ActivityNotificationDynamic ("arr_notification_save").
     */
    public ArrayList<String> chosenPackages() {
        // A missing preference, or JSON that parses to null, gives an empty list, so no app is
        // chosen.
        String json = prefs().getString("arr_notification_save", "");
        ArrayList<String> list = json == null || json.isEmpty() ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }
}
