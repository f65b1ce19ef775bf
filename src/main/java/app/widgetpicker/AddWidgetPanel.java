/*
 * Builds a full-screen widget picker overlay: a translucent scrim, plus a panel with rounded top
 * corners that holds a search bar above a vertical list of widget entries. One
 * SearchResultListener type serves as the search, swipe-dismiss and adapter callback, and taps
 * reaching the overlay itself close it. refreshTheme recolours the panel and list for the light or
 * dark launcher theme. closePanel fades the scrim and slides the panel off-screen before removing
 * it. onWidgetSelected opens a detail card for the chosen built-in widget. host is assigned from
 * outside and is dereferenced by both closePanel and onWidgetSelected, so it must be set before
 * either runs.
 */
package app.widgetpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.PickerAdapter;
import app.widget.preview.SearchPanelView;
import app.widget.setup.WidgetPreviewCard;
import app.widget2.WidgetCard;

import com.zentelin.launcherios.customView.SwipeController;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDrawUtils;
import com.zentelin.launcherios.widget.editwidget.ViewRemovalTask;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class AddWidgetPanel extends RelativeLayout {
    public final PickerAdapter adapter;
    /**
     * Set from outside; it stays null until then.
     */
    public HomeScreenView host;
    public final RelativeLayout panel;
    /**
     * Shared with PickerAdapter as its item source.
     */
    public final ArrayList results;
    public final SearchPanelView searchBar;
    public final View scrim;
    /**
     * Stored for SearchResultListener.onDismiss, which hands it back to host after the overlay is
     * removed.
     */
    public StatusView statusView;

    public AddWidgetPanel(Context context) {
        super(context);
        this.results = new ArrayList<>();
        View view = new View(context);
        this.scrim = view;
        view.setBackgroundColor(Color.parseColor("#20000000"));
        // The scrim starts fully transparent and nothing here raises its alpha; closePanel only
        // animates it back to 0.
        view.setAlpha(0.0f);
        addView(view, -1, -1);
        setOnClickListener(new CloseClickListener(this));
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        this.panel = relativeLayout;
        // Pivoting at the top centre makes scale animations grow from and shrink toward the top
        // edge.
        relativeLayout.setPivotX(widthPixels / 2);
        relativeLayout.setPivotY(0.0f);
        // The top margin is 26% of the screen width: on a 1080 px screen, 28080 / 100 truncates to
        // 280 px.
        int topMargin = (widthPixels * 26) / 100;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0, topMargin, 0, 0);
        addView(relativeLayout, layoutParams);
        SearchPanelView searchPanelView = new SearchPanelView(context);
        this.searchBar = searchPanelView;
        // The id lets the recycler below be placed under the search bar with a layout rule.
        searchPanelView.setId(22);
        searchPanelView.setSearchResult(new SearchResultListener(this));
        PickerAdapter pickerAdapter = new PickerAdapter(this.results, new SearchResultListener(this));
        this.adapter = pickerAdapter;
        // The search bar height is 20.8% of the width: 1080 px gives 224.64, cast to 224.
        int searchBarHeight = (int) ((widthPixels * 20.8f) / 100.0f);
        relativeLayout.addView(searchPanelView, -1, searchBarHeight);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(pickerAdapter);
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 3 is RelativeLayout.BELOW, which places the list directly under the search bar.
        layoutParams2.addRule(3, searchPanelView.getId());
        relativeLayout.addView(recyclerView, layoutParams2);
        // The controller is not stored. It receives the list, the panel and a listener whose
        // onDismiss removes this overlay from host.
        new SwipeController(recyclerView, relativeLayout, true, new SearchResultListener(this));
        // Runs last because it needs both panel and adapter to exist.
        refreshTheme();
    }

    /**
     * The corner radius is 21% of the width (226 px on a 1080 px screen). The theme flag picks the
     * background colour and is also copied into the adapter so its rows redraw to match.
     */
    public final void refreshTheme() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        boolean isLauncherThemeEnabled = LauncherUtils.isLauncherThemeEnabled(getContext());
        RelativeLayout relativeLayout = this.panel;
        if (isLauncherThemeEnabled) {
            relativeLayout.setBackground(LauncherUtils.createTopRoundedDrawable(Color.parseColor("#faf7f7f7"), (widthPixels * 21) / 100));
        } else {
            relativeLayout.setBackground(LauncherUtils.createTopRoundedDrawable(Color.parseColor("#fa333333"), (widthPixels * 21) / 100));
        }
        PickerAdapter pickerAdapter = this.adapter;
        pickerAdapter.lightTheme = isLauncherThemeEnabled;
        pickerAdapter.notifyDataSetChanged();
    }

    /**
     * The scrim fades over 300 ms while the panel slides down by host's full height over 350 ms.
     * Scale is reset to 1, and ViewRemovalTask runs only after the slide has finished.
     */
    public final void closePanel() {
        this.scrim.animate().alpha(0.0f).setDuration(300L).start();
        this.searchBar.searchBar.collapseSearch(false);
        this.panel.animate().scaleX(1.0f).scaleY(1.0f).translationY(this.host.getHeight()).setDuration(350L).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(new ViewRemovalTask(this, 7)).start();
    }

    /**
     * titleRes is the picked entry's string resource id. Only the colour clock and weather ids are
     * handled; any other value does nothing.
     */
    public final void onWidgetSelected(int titleRes) {
        RelativeLayout relativeLayout = this.panel;
        if (titleRes == R.string.color_clock) {
            this.host.showWidgetDetail(new WidgetCard(getContext(), 0), relativeLayout, false);
        } else if (titleRes == R.string.weather) {
            HomeScreenView homeController = this.host;
            Context context = getContext();
            // The same cached weather data is drawn into three preview bitmaps of different
            // shapes, which go into cards 0, 1 and 2.
            WidgetPreviewCard widgetBuilder = new WidgetPreviewCard(context) {
            };
            widgetBuilder.setTitle(R.drawable.sel_add_widget_blue, widgetBuilder.getResources().getString(R.string.weather));
            widgetBuilder.iconView.setImageResource(R.drawable.ic_weather);
            widgetBuilder.setLabels(new int[]{R.string.title_weather}, new int[]{R.string.content_weather});
            widgetBuilder.itemWidget = new ItemWidgetWeather(4, 2, context.getString(R.string.weather));
            ItemWeather weatherData = LauncherUtils.getWeatherData(context);
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(WeatherDrawUtils.createSmallWeatherBitmap(context, weatherData, imageView, null));
            widgetBuilder.getCard(0).addView(imageView, -1, -1);
            ImageView imageView2 = new ImageView(context);
            imageView2.setImageBitmap(WeatherDrawUtils.createWideWeatherBitmap(context, weatherData, imageView2, null));
            widgetBuilder.getCard(1).addView(imageView2, -1, -1);
            ImageView imageView3 = new ImageView(context);
            imageView3.setImageBitmap(WeatherDrawUtils.createTallWeatherBitmap(context, weatherData, imageView3, null));
            widgetBuilder.getCard(2).addView(imageView3, -1, -1);
            // The settings button is hidden for the weather preview.
            widgetBuilder.settingsButton.setVisibility(View.GONE);
            homeController.showWidgetDetail(widgetBuilder, relativeLayout, true);
        }
    }
}
