/*
 * Builds the same overlay layout as the contact search, titled for clocks, but fills its list with
 * time zones read from the country.json asset. The constructor creates a shared ArrayList and a
 * Handler bound to the constructing thread, then starts a new thread with both. loadCountries
 * fills the list and always posts message 1, so the handler's AppsLoadedCallback gets the finished
 * list on the handler's thread. Taps, Cancel and swipes go to listener classes given this view,
 * and dismiss() slides the panel out before ViewRemovalTask runs; parent must be set first.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.customView.SwipeController;
import com.zentelin.launcherios.utils.AppsLoadedCallback;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.widget.W_clock.item.ItemCountry;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeZone;

import app.launcher.weather.TimeCard;
import app.ui.editlist.TimeAdapter;
import app.ui.motion.DeferredActionRunnable;

import ios.launcher.launcherios.iphone.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class TimeZoneSearchView extends RelativeLayout {
    /**
     * Public for the creator to assign; this class neither sets nor reads it.
     */
    public TimeCard callback;
    /**
     * The host view; dismiss() reads its height, so it must be set before the overlay is
     * dismissed.
     */
    public HomeScreenView parent;
    public final RelativeLayout panel;
    public final TimeAdapter adapter;
    public final EditText searchInput;
    public final ImageView clearButton;

    public TimeZoneSearchView(Context context) {
        super(context);

        // Taps that reach the root itself, such as on the strip above the panel, go to
        // ConfirmClickListener.
        setOnClickListener(new ConfirmClickListener(this));

        // Sizes scale with the screen width: at 1080 px, dimen16dp is 48, the panel's top margin
        // is 280 and its corner radius is 226.
        int getDimen = getResources().getDisplayMetrics().widthPixels;
        int dimen16dp = (int) (4.5f * getDimen / 100);

        //configure panel
        panel = new RelativeLayout(context);
        panel.setBackground(LauncherUtils.createTopRoundedDrawable(Color.parseColor("#1c1c1e"), getDimen * 21 / 100));
        LayoutParams panelRule = new LayoutParams(-1, -1);
        panelRule.setMargins(0, getDimen * 26 / 100, 0, 0);
        addView(panel, panelRule);

        //add title
        TextM title = new TextM(context);
        // The ids 343 to 346 are anchors for the RelativeLayout rules and only need to differ
        // among siblings.
        title.setId(343);
        title.setText(R.string.title_clock);
        title.setTextColor(-1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.2f * getDimen / 100);
        LayoutParams titleRule = new LayoutParams(-2, -2);
        titleRule.setMargins(0, getDimen / 50, 0, getDimen / 25);
        titleRule.addRule(CENTER_HORIZONTAL);
        panel.addView(title, titleRule);

        //add cancel
        TextM cancel = new TextM(context);
        cancel.setId(344);
        cancel.setOnClickListener(new CancelClickListener(this));
        cancel.setText(R.string.cancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4f * getDimen / 100);
        cancel.setTextColor(Color.parseColor("#e6a651"));
        cancel.setPadding(dimen16dp, dimen16dp / 2, dimen16dp, dimen16dp / 2);
        LayoutParams cancelRule = new LayoutParams(-2, -2);
        cancelRule.addRule(ALIGN_PARENT_END);
        cancelRule.addRule(BELOW, title.getId());
        panel.addView(cancel, cancelRule);

        //search bar
        RelativeLayout searchBar = new RelativeLayout(context);
        searchBar.setFocusableInTouchMode(true);
        searchBar.setBackground(LauncherUtils.createRoundedRectDrawable(13.5f * getDimen / 100, Color.parseColor("#30ffffff")));
        LayoutParams searchBarRule = new LayoutParams(-1, -1);
        // Aligning to Cancel's top, bottom and start makes the bar fill the row to the left of
        // Cancel.
        searchBarRule.addRule(ALIGN_TOP, cancel.getId());
        searchBarRule.addRule(START_OF, cancel.getId());
        searchBarRule.addRule(ALIGN_BOTTOM, cancel.getId());
        searchBarRule.setMargins(dimen16dp, 0, 0, 0);
        panel.addView(searchBar, searchBarRule);

        //add icon search
        ImageView icSearch = new ImageView(context);
        icSearch.setId(345);
        icSearch.setImageResource(R.drawable.ic_search);
        icSearch.setColorFilter(Color.parseColor("#a0a0a7"));
        icSearch.setPadding(dimen16dp / 2, dimen16dp / 2, dimen16dp / 2, dimen16dp / 2);
        searchBar.addView(icSearch, dimen16dp * 2, -1);

        //add icon clear
        clearButton = new ImageView(context);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        clearButton.setVisibility(GONE);
        clearButton.setImageResource(R.drawable.ic_del);
        clearButton.setColorFilter(Color.parseColor("#a0a0a7"));
        clearButton.setId(346);
        // It is left INVISIBLE, not GONE, so it keeps its width of two dimen16dp and the text
        // field's end edge stays put.
        clearButton.setVisibility(INVISIBLE);
        clearButton.setPadding(dimen16dp / 2, dimen16dp / 2, dimen16dp / 2, dimen16dp / 2);
        LayoutParams clearRule = new LayoutParams(dimen16dp * 2, -1);
        clearRule.addRule(ALIGN_PARENT_END);
        searchBar.addView(clearButton, clearRule);

        //add edittext
        searchInput = new EditText(context);
        searchInput.setBackgroundColor(0);
        searchInput.setTextColor(-1);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.8f * getDimen / 100);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchInput.setHintTextColor(Color.parseColor("#a0a0a7"));
        searchInput.setHint(R.string.search);
        LayoutParams editRule = new LayoutParams(-1, -1);
        editRule.addRule(END_OF, icSearch.getId());
        editRule.addRule(START_OF, clearButton.getId());
        searchBar.addView(searchInput, editRule);
        // Each edit goes to SearchTextWatcher with this view and 4; the contact search passes 5 to
        // the same watcher.
        searchInput.addTextChangedListener(new textwatch.SearchTextWatcher(this, 4));

        //add recyclerview contain time zone list
        RecyclerView recyclerView = new RecyclerView(context);
        // The adapter and the SwipeController each hold a separate RemoveSelfListener for this
        // view.
        adapter = new TimeAdapter(new RemoveSelfListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        LayoutParams listRule = new LayoutParams(-1, -1);
        listRule.addRule(BELOW, cancel.getId());
        listRule.setMargins(0, dimen16dp, 0, 0);
        panel.addView(recyclerView, listRule);

        new SwipeController(recyclerView, panel, true,
                new RemoveSelfListener(this));
        // This list is shared: the loading side appends to it and AppsLoadedCallback holds the
        // same list. The message sent after the appends orders the callback's read after the
        // writes.
        ArrayList<ItemTimeShow> timeShows = new ArrayList<>();

        // load the time zones in the background and hand the result over to the main thread
        Handler.Callback callback = new AppsLoadedCallback(2, this, timeShows);
        // Handler(Callback) binds to the constructing thread's Looper, so the constructor needs a
        // thread with one, normally the main thread, and the callback runs there.
        Handler handler = new Handler(callback);
        // Starts a plain Thread for DeferredActionRunnable with this view, the list and the
        // handler. The handler is built first so it exists before anything on that thread can post
        // to it.
        new Thread(new DeferredActionRunnable(4, this, timeShows, handler)).start();
    }

    /**
     * Follows the same close sequence as the contact search: hide the keyboard, reset scale, slide
     * the panel down by parent's height over 350 ms, then run ViewRemovalTask(this, 0) at the end.
     */
    public final void dismiss() {
        SystemUtils.hideKeyboard(getContext(), searchInput);
        panel.animate()
                .scaleX(1f).scaleY(1f)
                .translationY(parent.getHeight())
                .setDuration(350)
                .setInterpolator(new DecelerateInterpolator(1.3f))
                .withEndAction(new ViewRemovalTask(this, 0))
                .start();
    }

    /**
     * Reads country.json and appends one ItemTimeShow per country time zone to timeShows, then
     * posts message 1 to handler. It touches no views and reports through the handler, so it can
     * run off the main thread. On an IOException, an empty file or an empty parse it adds nothing
     * but still sends the message, so the callback fires, possibly with an empty list.
     */
    public final void loadCountries(ArrayList<ItemTimeShow> timeShows, Handler handler) {
        String json = "";
        try {
            InputStream is = getContext().getAssets().open("country.json");
            // The buffer is sized from available() and filled with a single read. The bytes become
            // a String in the platform default charset, which is UTF-8 on Android.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException ignored) {
        }
        // An IOException leaves json empty, which skips parsing entirely.
        if (!json.isEmpty()) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic ArrayList<ItemCountry> type that
            // erasure would drop, so Gson builds ItemCountry elements instead of maps.
            ArrayList<ItemCountry> list = gson.fromJson(json,
                    new TypeToken<ArrayList<ItemCountry>>() {}.getType());
            if (list != null && list.size() > 0) {
                // Countries fan out by zone: a country with three timezones adds three rows, each
                // repeating its alpha3 and name with one zone's name, offset and shortname.
                for (ItemCountry country : list) {
                    for (ItemTimeZone itemTimeZone : country.timezones) {
                        timeShows.add(new ItemTimeShow(country.alpha3,
                                country.name, itemTimeZone.name, itemTimeZone.offset,
                                itemTimeZone.shortname));
                    }
                }
            }
        }
        // Sent unconditionally after the loops, so the receiver knows the list is complete whether
        // or not anything was added.
        handler.sendEmptyMessage(1);
    }
}
