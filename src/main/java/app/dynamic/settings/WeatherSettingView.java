/*
 * Builds the weather settings screen in code. It lays out a back icon, a description label and
 * three cards inside a vertical scroll view. The first card holds the calendar and location
 * permission rows. The second holds the temperature unit toggle, the wind speed unit label and the
 * update-location row. The third holds the auto-hide label and the display-time button. All sizes
 * are fractions of the screen width. Click handling goes to listener objects that are given this
 * view. The view's public methods check location and network before requesting a location, sync
 * the permission rows, notify ServiceControl and redraw the display-time text.
 */
package app.dynamic.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityApp;
import com.zentelin.launcherios.customView.SizedTextView;
import com.zentelin.launcherios.dialog.LoadingDialog;
import com.zentelin.launcherios.dialog.MessageDialog;
import com.zentelin.launcherios.utils.LauncherUtils;
import launcherui.ChoiceToggle;
import launcherui.FirstChoiceClickListener;
import launcherui.GrantRow;
import launcherui.SecondChoiceClickListener;

import ios.launcher.launcherios.iphone.R;

public final class WeatherSettingView extends LinearLayout {
    /**
     * Kept as a field because updateTimeText rewrites its text after construction.
     */
    public final SizedTextView timeShowView;
    /**
     * Shows the unit name chosen from the stored "wind_speed" index; assigned in the constructor.
     */
    public final SizedTextView windSpeedView;
    public final ActivityApp activity;
    public final GrantRow calendarPermissionItem;
    public final GrantRow locationPermissionItem;
    /**
     * Its alpha is changed by refreshPermissionStatus, so it is kept beyond construction.
     */
    public final ChoiceToggle locationItem;
    /**
     * Created once per view and reused for every loadWeather call; its message is set right after
     * creation, before it can be shown.
     */
    public final LoadingDialog loadingDialog;

    public WeatherSettingView(ActivityApp activity, Context context) {
        super(context);
        this.activity = activity;
        setOrientation(LinearLayout.VERTICAL);

        loadingDialog = new LoadingDialog(context);
        loadingDialog.message = activity.getString(R.string.load_weather);

        // Every size derives from screen width. On a 1080 px wide screen, rows are 1080 / 6 = 180
        // px tall and spacing is 1080 / 25 = 43 px after integer truncation.
        int screenWidth = LauncherUtils.getScreenWidth(context);
        int statusBarHeight = screenWidth / 6;
        int spacing = screenWidth / 25;

        ImageView backIcon = new ImageView(context);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setOnClickListener(new BackClickListener(this));
        backIcon.setPadding(spacing, spacing, spacing, spacing);
        // 14% of the width: 1080 * 14 / 100 = 151 px square, with the icon inset by the 43 px
        // padding on each side.
        int backButtonSize = screenWidth * 14 / 100;
        addView(backIcon, backButtonSize, backButtonSize);

        ScrollView scrollView = new ScrollView(context);
        // fillViewport stretches the content to the scroll view's height when the content is
        // shorter than the screen.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        kotlinx.coroutines.a0_2.W(scrollView);
        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        SizedTextView dataLabel = new SizedTextView(context);
        dataLabel.setupText(3.8f, 400);
        dataLabel.setPadding(spacing, spacing, spacing, spacing);
        dataLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        dataLabel.setTextColor(Color.parseColor("#888888"));
        dataLabel.setText(R.string.app_content);
        contentLayout.addView(dataLabel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        CardView card1 = new CardView(context);
        // The cast applies to screenWidth before dividing, so this is float division: 1080 gives a
        // radius of 36.0, and 1000 gives 33.33 rather than 33.
        card1.setRadius((float) screenWidth / 30);
        card1.setCardElevation((float) screenWidth / 90);
        LinearLayout card1Layout = new LinearLayout(context);
        card1Layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams card1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is half the spacing, so the gap between consecutive cards is spacing +
        // spacing / 2, for example 43 + 21 = 64 px.
        card1Params.setMargins(spacing, spacing, spacing, spacing / 2);
        contentLayout.addView(card1, card1Params);
        card1.addView(card1Layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        calendarPermissionItem = new GrantRow(context);
        calendarPermissionItem.setTextContent(R.string.calendar_per);
        calendarPermissionItem.setOnGrantClick(new CalendarPermissionClickListener(this));
        card1Layout.addView(calendarPermissionItem, LayoutParams.MATCH_PARENT, statusBarHeight);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The divider height is a raw 2 pixels, not density-scaled.
        card1Layout.addView(divider, LayoutParams.MATCH_PARENT, 2);

        locationPermissionItem = new GrantRow(context);
        locationPermissionItem.setTextContent(R.string.location_per);
        locationPermissionItem.setOnGrantClick(new LocationPermissionClickListener(this));
        card1Layout.addView(locationPermissionItem, LayoutParams.MATCH_PARENT, statusBarHeight);

        CardView card2 = new CardView(context);
        card2.setRadius((float) screenWidth / 30);
        card2.setCardElevation((float) screenWidth / 90);
        LinearLayout card2Layout = new LinearLayout(context);
        card2Layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams card2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        card2Params.setMargins(spacing, spacing, spacing, spacing / 2);
        contentLayout.addView(card2, card2Params);
        card2.addView(card2Layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ChoiceToggle temperatureItem = new ChoiceToggle(context);
        temperatureItem.iconView.setImageResource(R.drawable.ic_temp_setting);
        temperatureItem.titleView.setText(R.string.temperature);
        // "temp_value" is true for Celsius (as the weather widget reads it); checked highlights
        // choice 0, the Fahrenheit image, and choice 1 is the Celsius image.
        boolean isCelsius = !LauncherUtils.isTempValueEnabled(context);
        PreferenceCheckListener temperatureListener = new PreferenceCheckListener(this);
        temperatureItem.checked = isCelsius;
        temperatureItem.checkListener = temperatureListener;

        // Two image choices side by side, each half the label width
        int toggleWidth = LauncherUtils.getScreenWidth(temperatureItem.getContext());
        // Padding inside each unit image is 1% of the screen width, 10 px at 1080.
        int choicePadding = toggleWidth / 100;
        temperatureItem.choiceViews = new ImageView[2];
        temperatureItem.choiceViews[0] = new ImageView(temperatureItem.getContext());
        temperatureItem.choiceViews[0].setImageResource(R.drawable.ic_temp_f);
        temperatureItem.choiceViews[0].setOnClickListener(new FirstChoiceClickListener(temperatureItem));
        temperatureItem.choiceViews[0].setPadding(choicePadding, choicePadding, choicePadding, choicePadding);
        // Each choice is half the toggle's label width, so the two images together span the label
        // width at icon height.
        int choiceWidth = temperatureItem.labelWidth / 2;
        int choiceHeight = temperatureItem.iconSize;
        LinearLayout.LayoutParams firstChoiceParams = new LinearLayout.LayoutParams(choiceWidth, choiceHeight);
        int choiceMargin = toggleWidth / 20;
        // Only the outer edges get a margin: left on the first choice here and right on the
        // second, so the two images sit flush against each other in the middle.
        firstChoiceParams.setMargins(choiceMargin, 0, 0, 0);
        temperatureItem.addView(temperatureItem.choiceViews[0], firstChoiceParams);
        temperatureItem.choiceViews[1] = new ImageView(temperatureItem.getContext());
        temperatureItem.choiceViews[1].setImageResource(R.drawable.ic_temp_c);
        temperatureItem.choiceViews[1].setOnClickListener(new SecondChoiceClickListener(temperatureItem));
        temperatureItem.choiceViews[1].setPadding(choicePadding, choicePadding, choicePadding, choicePadding);
        LinearLayout.LayoutParams secondChoiceParams = new LinearLayout.LayoutParams(choiceWidth, choiceHeight);
        secondChoiceParams.setMargins(0, 0, choiceMargin, 0);
        temperatureItem.addView(temperatureItem.choiceViews[1], secondChoiceParams);
        // Called once both choice views exist and checked is already set, so the highlight drawn
        // matches the stored unit.
        temperatureItem.updateChoices();
        card2Layout.addView(temperatureItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ChoiceToggle windSpeedItem = new ChoiceToggle(context);
        windSpeedItem.iconView.setImageResource(R.drawable.ic_wind);
        windSpeedItem.titleView.setText(R.string.wind_speed);
        // The wind listener is attached to the unit label at 301, not to the whole row.
        DialogClickListener windClickListener = new DialogClickListener(this);

        int innerMargin = LauncherUtils.getScreenWidth(windSpeedItem.getContext()) / 20;

        SizedTextView sizeLabel = new SizedTextView(windSpeedItem.getContext());
        sizeLabel.setupText(3.0f, 400);
        sizeLabel.setSingleLine();
        sizeLabel.setTextColor(Color.parseColor("#454545"));
        sizeLabel.setGravity(Gravity.CENTER);
        sizeLabel.setBackgroundResource(R.drawable.bg_button_setting);

        // The label takes the toggle's label width and icon height, with 1/20 of the screen width
        // as margin on both sides.
        LinearLayout.LayoutParams sizeLabelParams = new LinearLayout.LayoutParams(windSpeedItem.labelWidth, windSpeedItem.iconSize);
        sizeLabelParams.setMargins(innerMargin, 0, innerMargin, 0);
        windSpeedItem.addView(sizeLabel, sizeLabelParams);
        sizeLabel.setOnClickListener(windClickListener);
        windSpeedView = sizeLabel;

        // Missing key defaults to 0, which shows km/h. Index 1 shows m/s, and every other value,
        // not just 2, falls to mph.
        int windSpeedIndex = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                .getInt("wind_speed", 0);

        String speedText;
        switch (windSpeedIndex) {
            case 0:
                speedText = "km/h";
                break;
            case 1:
                speedText = "m/s";
                break;
            default:
                speedText = "mph";
                break;
        }

        windSpeedView.setText(speedText);

        card2Layout.addView(windSpeedItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        locationItem = new ChoiceToggle(context);
        locationItem.iconView.setImageResource(R.drawable.ic_location);
        locationItem.titleView.setText(R.string.update_location);
        card2Layout.addView(locationItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Unlike the other toggles, the whole row is clickable. Dimming it in
        // refreshPermissionStatus changes only its alpha, so clicks still reach this listener.
        locationItem.setOnClickListener(new AlphaClickListener(this));

        // Third card, built exactly like the first two with the same radius, elevation and
        // margins.
        CardView card3 = new CardView(context);
        card3.setRadius((float) screenWidth / 30);
        card3.setCardElevation((float) screenWidth / 90);
        LinearLayout card3Layout = new LinearLayout(context);
        card3Layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams card3Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        card3Params.setMargins(spacing, spacing, spacing, spacing / 2);
        contentLayout.addView(card3, card3Params);
        card3.addView(card3Layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        SizedTextView autoShowLabel = new SizedTextView(context);
        autoShowLabel.setupText(4.5f, 400);
        autoShowLabel.setTextColor(Color.parseColor("#454545"));
        autoShowLabel.setText(R.string.auto_hide_small_popup);
        autoShowLabel.setPadding(spacing, spacing, spacing, spacing);
        card3Layout.addView(autoShowLabel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        timeShowView = new SizedTextView(context);
        timeShowView.setupText(3.8f, 400);
        timeShowView.setText(R.string.time_show_dynamic);
        timeShowView.setTextColor(Color.WHITE);
        timeShowView.setGravity(Gravity.CENTER_HORIZONTAL);
        timeShowView.setBackgroundResource(R.drawable.sel_tv_action_ads);
        timeShowView.setPadding(spacing, spacing, spacing, spacing);
        card3Layout.addView(timeShowView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The button's listener receives this view; the button text is then filled by
        // updateTimeText.
        timeShowView.setOnClickListener(new SettingsClickListener(this));

        // Must run after timeShowView is assigned. It replaces the plain title set at 349 with
        // "title: duration".
        updateTimeText();
    }

    public final void loadWeather() {
        // Three gates run in order: at least one location provider enabled, then an active
        // connected network, and only then the loading dialog and the location request. Each
        // failed gate shows its own retry dialog and returns.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = false;
        boolean isNetworkEnabled = false;

        // Each provider is checked in its own try, so an exception from one does not skip the
        // other; a provider that throws stays false.
        try {
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception exception) {
            // treated as disabled
        }

        try {
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception exception) {
            // treated as disabled
        }

        // Both providers off, or both checks throwing, produces the same turn-on-location dialog.
        if (!isGPSEnabled && !isNetworkEnabled) {
            new MessageDialog(getContext(), R.string.turn_on_location, R.string.error_location, R.string.try_again, new CallbackAdapter(this, 0))
                    .show();
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts the same as a network that is not connected.
        // getActiveNetworkInfo is queried twice, and the second result is the one tested for
        // isConnected.
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            new MessageDialog(getContext(), R.string.no_internet, R.string.error_internet, R.string.try_again, new CallbackAdapter(this, 0))
                    .show();
            return;
        }

        // Not cancelable, so Back or outside taps cannot dismiss it while the location request is
        // pending; closing it is left to code outside this method.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        Log.d("tAGHDYUFUUF", "cccc");
        // The location result goes to WeatherLocationCallback, which is given this view.
        LauncherUtils.requestLastLocation(getContext(), new WeatherLocationCallback(this));
    }

    public final void refreshPermissionStatus() {
        boolean hasCalendarPermission = kotlin.reflect.full.a.hasPermission(getContext(), Manifest.permission.READ_CALENDAR);
        calendarPermissionItem.setStatus(hasCalendarPermission);
        // Location counts as granted only when fine and coarse are both granted; because &&
        // short-circuits, coarse is queried only after fine passes.
        boolean hasLocationPermission = kotlin.reflect.full.a.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) && kotlin.reflect.full.a.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        locationPermissionItem.setStatus(hasLocationPermission);

        // Full opacity when granted, 0.4 otherwise; the row looks disabled but its click listener
        // stays attached.
        if (hasLocationPermission) {
            locationItem.setAlpha(1);
        } else {
            locationItem.setAlpha(0.4f);
        }
    }

    public final void notifySettingsChanged() {
        // Explicit intent to ServiceControl with the settings-change action. startService starts
        // the service if needed and delivers the intent to it. The activity, not this view's
        // context, is the sender.
        Intent intent = new Intent(activity, ServiceControl.class);
        intent.setAction("com.zentelin.launcherios.setting_change");
        activity.startService(intent);
    }

    public final void updateTimeText() {
        // The stored progress, defaulting to 0, is converted to milliseconds by getIntervalMillis
        // and then formatted as readable text. The result is appended to the title after a colon.
        int progress = getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                .getInt("time_show_dynamic", 0);
        long timeMs = LauncherUtils.getIntervalMillis(progress);
        String displayText = activity.getString(R.string.time_show_dynamic) + ": " + LauncherUtils.formatDurationText(getContext(), timeMs);
        timeShowView.setText(displayText);
    }
}
