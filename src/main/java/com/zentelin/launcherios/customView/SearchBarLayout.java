/*
 * Builds a search bar entirely in code, sized from the screen width: a rounded container holding a
 * search icon, a single-line input and a clear button, a Cancel label to its right, and a
 * transparent trigger view laid over the container. Tapping the trigger runs expandSearch, which
 * hides the trigger, slides the icon and input from hiddenOffset to 0, shows Cancel, calls
 * listener.onShow and focuses the input. Cancel runs collapseSearch(true), which reverses each
 * step. setSearchResult must be called before the bar is tapped, because expandSearch calls
 * listener with no null check. Each transition posts a CheckPositionRunnable 270 ms later, just
 * after the 250 ms slide ends.
 */
package com.zentelin.launcherios.customView;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import textwatch.SearchTextWatcher;

public final class SearchBarLayout extends RelativeLayout {
    public final RelativeLayout searchContainer;
    public final EditText searchInput;
    public final TextM cancelButton;
    public final View searchTrigger;
    public final ImageView clearButton;
    public final ImageView searchIcon;
    /**
     * How far right the icon and input sit while collapsed: one fifth of the screen width, e.g.
     * 1080 px gives 216 px.
     */
    public final float hiddenOffset;

    public SearchCallback listener;

    public SearchBarLayout(Context context) {
        super(context);
        setFocusableInTouchMode(true);

        final LayoutTransition transition = LauncherUtils.createAccelerateTransition();

        setLayoutTransition(transition);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // units
        hiddenOffset = (float) dm.widthPixels / 5f;
        // Every size is a share of the screen width. On a 1080 px screen this is 133 px (133.92
        // cut to int), and the margin below is 7560 / 100 = 75 px in integer arithmetic.
        final int containerHeight = (int) ((float) dm.widthPixels * 12.4f / 100);
        final int margin = dm.widthPixels * 7 / 100;


        // cancel button
        cancelButton = new TextM(context);
        cancelButton.setOnClickListener(v -> collapseSearch(true));
        // The id lets the container be placed START_OF this label.
        cancelButton.setId(1212);
        cancelButton.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton.setText(R.string.cancel);
        cancelButton.setTextColor(Color.WHITE);
        final float textSize = (float) dm.widthPixels * 4.2f / 100;
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Starts GONE to match the collapsed state; expandSearch shows it and collapseSearch hides
        // it again.
        cancelButton.setVisibility(View.GONE);
        LayoutParams cancelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, containerHeight);
        cancelLp.setMargins(0, 0, margin, 0);
        cancelLp.addRule(ALIGN_PARENT_END);
        addView(cancelButton, cancelLp);

        // input container
        searchContainer = new RelativeLayout(context);
        // Must run after searchContainer is assigned, since applyBackground sets the background on
        // that field.
        applyBackground();
        searchContainer.setLayoutTransition(LauncherUtils.createAccelerateTransition());
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, containerHeight);
        containerLp.addRule(RelativeLayout.START_OF, cancelButton.getId());
        containerLp.setMargins(margin, 0, margin, 0);
        addView(searchContainer, containerLp);

        // search trigger
        searchTrigger = new View(context);
        // Added after the container, so it is drawn above it and takes taps across the collapsed
        // bar. It has no START_OF rule, so it spans the full width inside the margins.
        searchTrigger.setOnClickListener(v -> expandSearch());

        RelativeLayout.LayoutParams triggerLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, containerHeight);
        triggerLp.setMargins(margin, 0, margin, 0);
        addView(searchTrigger, triggerLp);

        // Padding that insets both icons inside their square cells, e.g. 1080 px gives 42 px.
        final int searchBarIconPadding = (int) ((float) dm.widthPixels * 3.9f / 100);

        // input-clear button
        clearButton = new ImageView(context);
        clearButton.setOnClickListener(v -> getSearchInput().setText(""));
        clearButton.setId(555);
        // INVISIBLE rather than GONE keeps its space at the end of the container, so the input's
        // START_OF rule never lets text run under it.
        clearButton.setVisibility(INVISIBLE);
        clearButton.setPadding(searchBarIconPadding, searchBarIconPadding, searchBarIconPadding, searchBarIconPadding);
        clearButton.setImageResource(R.drawable.ic_del);
        RelativeLayout.LayoutParams clearLp = new RelativeLayout.LayoutParams(containerHeight, LayoutParams.MATCH_PARENT);
        clearLp.addRule(ALIGN_PARENT_END);
        searchContainer.addView(clearButton, clearLp);

        // search-icon
        searchIcon = new ImageView(context);
        searchIcon.setId(556);
        searchIcon.setImageResource(R.drawable.ic_search);
        searchIcon.setPadding(searchBarIconPadding, searchBarIconPadding, searchBarIconPadding, searchBarIconPadding);
        // Square cell, containerHeight on each side, placed at the container's start because it
        // has no position rules.
        searchContainer.addView(searchIcon, containerHeight, containerHeight);

        // input
        searchInput = new EditText(getContext());
        searchInput.setTextColor(Color.WHITE);
        searchInput.setHint(R.string.search_widgets);
        searchInput.setSingleLine();
        searchInput.setHintTextColor(Color.parseColor("#eaffffff"));
        searchInput.setBackgroundColor(Color.TRANSPARENT);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        RelativeLayout.LayoutParams inputLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inputLp.addRule(CENTER_VERTICAL);
        // Together with the next rule, this stretches the input between the icon and the clear
        // button.
        inputLp.addRule(END_OF, searchIcon.getId());
        inputLp.addRule(START_OF, clearButton.getId());
        searchContainer.addView(searchInput, inputLp);

        // Every text change is passed to SearchTextWatcher along with this bar.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 2));

        // Starts shifted right to match the collapsed state, so the first expandSearch slides both
        // views left into place.
        searchInput.setTranslationX(hiddenOffset);
        searchIcon.setTranslationX(hiddenOffset);
    }

    /**
     * Corner radius is 17% of the width, e.g. 183 px at 1080 px. The color is bg_layout when
     * isLauncherThemeEnabled is true and bg_layout_dark otherwise. It is public, so it can be
     * called again to repaint after the setting changes.
     */
    public final void applyBackground() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int overlayCornerRadius = (int) ((float) dm.widthPixels * 17 / 100);

        boolean flat = LauncherUtils.isLauncherThemeEnabled(getContext());

        if (flat)
            searchContainer.setBackground(LauncherUtils.createRoundedRectDrawable(overlayCornerRadius, getResources().getColor(R.color.bg_layout)));
        else
            searchContainer.setBackground(LauncherUtils.createRoundedRectDrawable(overlayCornerRadius, getResources().getColor(R.color.bg_layout_dark)));
    }

    public final void expandSearch() {
        searchTrigger.setVisibility(GONE);

        searchInput.animate().translationX(0).setDuration(250).start();
        searchIcon.animate().translationX(0).setDuration(250).start();

        cancelButton.setVisibility(VISIBLE);
        // The input is emptied before onShow, so the listener always starts from empty text.
        searchInput.setText("");
        listener.onShow();
        EditText view = searchInput;
        view.requestFocus();
        view.setSelected(true);
        // The delay is 20 ms longer than the slide. This call passes 0; collapseSearch passes 1.
        new Handler().postDelayed(new CheckPositionRunnable(this, 0), 270);
    }

    public EditText getSearchInput() {
        return searchInput;
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setHindEdt(int hind) {
        searchInput.setHint(hind);
    }

    /**
     * Passing false collapses the bar without calling onHide. The text is cleared before the slide
     * starts.
     */
    public final void collapseSearch(final boolean notifyListener) {
        searchTrigger.setVisibility(VISIBLE);

        searchInput.setText("");
        searchInput.animate().translationX(hiddenOffset).setDuration(250).start();
        searchIcon.animate().translationX(hiddenOffset).setDuration(250).start();

        cancelButton.setVisibility(GONE);

        EditText view = searchInput;
        view.clearFocus();
        view.setSelected(false);
        if (notifyListener)
            listener.onHide();
        new Handler().postDelayed(new CheckPositionRunnable(this, 1), 270);
    }

    public void setSearchResult(SearchCallback listener) {
        this.listener = listener;
    }

    /**
     * The size is read as raw pixels, matching the px sizes set in the constructor.
     */
    public void setTextSize(float size) {
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
