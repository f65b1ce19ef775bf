/*
 * Builds a full-screen overlay whose lower panel holds a title, a Cancel link, a search field with
 * a clear icon and a vertical contact list. Every size is scaled from the screen width in pixels.
 * Taps on the root and on Cancel call dismiss(), which slides the panel down before
 * ViewRemovalTask runs. The list adapter and the swipe controller each get a remove-self callback
 * that takes the view straight out of parent with no animation.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.customView.SwipeController;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.HomeScreenView;

import app.launcher.weather.ContactsCard;
import app.ui.editlist.CityAdapter;

import ios.launcher.launcherios.iphone.R;

public final class ContactSearchView extends RelativeLayout {
    /**
     * Public so the creator can assign it; this class neither sets nor reads it.
     */
    public ContactsCard callback;
    /**
     * The hosting view: dismiss() uses its height as the slide distance and
     * ContactsRemoveSelfListener removes this view from it, so it must be non-null before either
     * runs.
     */
    public HomeScreenView parent;
    public final RelativeLayout panel;
    public final CityAdapter adapter;
    public final EditText searchInput;
    public final ImageView clearButton;

    public ContactSearchView(Context context) {
        super(context);

        // Taps that reach the root itself, such as on the uncovered strip above the panel, close
        // the overlay just like Cancel.
        setOnClickListener(new ContactsOutsideClickListener(this));

        // All dimensions derive from the screen width in pixels; at 1080 px, dimen16dp is
        // (int)(4.5*1080/100) = 48.
        int getDimen = getResources().getDisplayMetrics().widthPixels;
        int dimen16dp = (int) (4.5f * getDimen / 100);

        //configure panel
        panel = new RelativeLayout(context);
        // The top corners are rounded by 21% of the width (226 px at 1080), and the panel starts
        // 26% of the width down (280 px), so part of the root stays visible and tappable above it.
        panel.setBackground(LauncherUtils.createTopRoundedDrawable(Color.parseColor("#1c1c1e"), getDimen * 21 / 100));
        LayoutParams panelRule = new LayoutParams(-1, -1);
        panelRule.setMargins(0, getDimen * 26 / 100, 0, 0);
        addView(panel, panelRule);

        //add title
        TextM title = new TextM(context);
        // The fixed ids 343 to 346 serve as anchors for the RelativeLayout rules (BELOW, START_OF,
        // END_OF) and only need to differ among siblings.
        title.setId(343);
        title.setText(R.string.contacts);
        title.setTextColor(-1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.2f * getDimen / 100);
        LayoutParams titleRule = new LayoutParams(-2, -2);
        // Margins of 1/50 and 1/25 of the width (21 and 43 px at 1080) set the gap above the title
        // and the gap before the Cancel row.
        titleRule.setMargins(0, getDimen / 50, 0, getDimen / 25);
        titleRule.addRule(CENTER_HORIZONTAL);
        panel.addView(title, titleRule);

        //add cancel
        TextM cancel = new TextM(context);
        cancel.setId(344);
        cancel.setOnClickListener(new ContactsCancelListener(this));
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
        // Aligning to Cancel's top, bottom and start puts the search bar in Cancel's row, filling
        // the width to its left after a dimen16dp start margin.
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
        // The icon gets a slot two dimen16dp wide (96 px at 1080) at the bar's start, and the text
        // field is laid out END_OF it.
        searchBar.addView(icSearch, dimen16dp * 2, -1);

        //add icon clear
        clearButton = new ImageView(context);
        clearButton.setOnClickListener(new ContactsClearTextListener(this));
        clearButton.setVisibility(GONE);
        clearButton.setImageResource(R.drawable.ic_del);
        clearButton.setColorFilter(Color.parseColor("#a0a0a7"));
        clearButton.setId(346);
        // It ends INVISIBLE rather than GONE, so it keeps its width reserved and the text field's
        // end edge does not move when the button becomes visible.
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
        // The field stretches between the search icon and the clear button, which is why both
        // icons carry ids.
        editRule.addRule(END_OF, icSearch.getId());
        editRule.addRule(START_OF, clearButton.getId());
        searchBar.addView(searchInput, editRule);
        // Every edit goes to SearchTextWatcher with this view and the argument 5; the time zone
        // search passes 4 to the same watcher.
        searchInput.addTextChangedListener(new textwatch.SearchTextWatcher(this, 5));

        //add recyclerview contain contact list
        RecyclerView recyclerView = new RecyclerView(context);
        // The adapter and the SwipeController below each get their own ContactsRemoveSelfListener,
        // and either one removes this view from parent at once, skipping the slide-out of
        // dismiss().
        adapter = new CityAdapter(context, new ContactsRemoveSelfListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        LayoutParams listRule = new LayoutParams(-1, -1);
        // The list sits under the Cancel row with a dimen16dp gap and takes the rest of the panel.
        listRule.addRule(BELOW, cancel.getId());
        listRule.setMargins(0, dimen16dp, 0, 0);
        panel.addView(recyclerView, listRule);

        new SwipeController(recyclerView, panel, true,
                new ContactsRemoveSelfListener(this));
    }

    /**
     * Hides the keyboard first so it does not outlive the overlay. It then resets scale to 1 and
     * slides the panel down by parent's full height over 350 ms, decelerating. The root stays
     * attached until ViewRemovalTask(this, 1) runs at the end of the animation.
     */
    public final void dismiss() {
        SystemUtils.hideKeyboard(getContext(), searchInput);
        panel.animate()
                .scaleX(1f).scaleY(1f)
                .translationY(parent.getHeight())
                .setDuration(350)
                .setInterpolator(new DecelerateInterpolator(1.3f))
                .withEndAction(new ViewRemovalTask(this, 1))
                .start();
    }

}
