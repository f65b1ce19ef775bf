/*
 * Builds a bottom sheet that previews a widget before it is added. It has a dimmed backdrop and a
 * rounded panel holding the app icon and name, close and settings buttons, an add button, page
 * dots and three preview cards in a swipeable row. pageIndex chooses which card is centred, which
 * title and subtitle show and, through applySpan, what grid span the widget gets. Clicks go
 * through small listener classes back to bindWidget, dismiss and the launcher's widget editor.
 * launcher, widgetHost, contentView and itemWidget are not set by the constructor and must be
 * assigned before those paths run.
 */
package app.widget.setup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zentelin.launcherios.customView.LifecycleTextView;
import com.zentelin.launcherios.customView.PageIndicator2;
import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather;
import com.zentelin.launcherios.service.ServiceGestureAdapter;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.SwipeTouchListener;

import ios.launcher.launcherios.iphone.R;

public abstract class WidgetPreviewCard extends RelativeLayout {
    public HomeScreenView launcher;
    public HomeScreenCallback widgetHost;
    public View contentView;
    public ItemWidget itemWidget;
    /**
     * Holds either one resource used on every page or one per page indexed by pageIndex. Per-page
     * arrays therefore need an entry for every page that can be shown.
     */
    public int[] titles;
    public int[] subtitles;

    public final RelativeLayout panel;
    public CardAnimator cardLeft;
    public CardAnimator cardCenter;
    public CardAnimator cardRight;
    public final View dimView;
    public final LifecycleTextView subtitleLabel;
    public final TextB titleLabel;
    public final TextM titleView;
    public final ImageView iconView;
    public final ImageView settingsButton;
    public final LinearLayout addButton;
    public final PageIndicator2 pageDots;
    /**
     * Pages 0, 1 and 2 centre the left, centre and right cards.
     */
    public int pageIndex = 0;
    /**
     * When true, CardActionRunnable's action 0 jumps straight to page 1.
     */
    public boolean pendingShow = false;
    /**
     * When true, the span keeps a height of 2 and only widens on page 2.
     */
    public boolean fixedSize = false;

    public void onWidgetReady() {
    }

    /**
     * Slides all three cards so the card at pageIndex is centred, moves the selected dot and
     * refreshes the labels before changing the span.
     */
    public void applySpan(boolean resetPage) {
        cardLeft.slideTo(pageIndex);
        cardCenter.slideTo(pageIndex);
        cardRight.slideTo(pageIndex);
        pageDots.setPageShowFolder(pageIndex);
        refreshText();
        // Without fixedSize, pages map to 2x2, 4x2 and 4x4, and any index past 1 also gets 4x4.
        // With fixedSize they map to 2x2, 2x2 and 4x2.
        if (!fixedSize) {
            if (pageIndex == 0) {
                itemWidget.setSpanX(2);
                itemWidget.setSpanY(2);
            } else if (pageIndex == 1) {
                itemWidget.setSpanX(4);
                itemWidget.setSpanY(2);
            } else {
                itemWidget.setSpanX(4);
                itemWidget.setSpanY(4);
            }
        } else {
            if (pageIndex < 2) {
                itemWidget.setSpanX(2);
            } else {
                itemWidget.setSpanX(4);
            }
            itemWidget.setSpanY(2);
        }
    }

    public void bindWidget() {
        HomeScreenView homeScreen = widgetHost.page;
        // pendingWidget is set before the check, so it stays set even when the widget is not added
        // here.
        homeScreen.pendingWidget = itemWidget;
        // Weather, contact, countdown, day counter and analog widgets are only added when the check passes
        if (com.bumptech.glide.d_2.u(homeScreen.getContext()) || !(itemWidget instanceof ItemWidgetWeather)
                && !(itemWidget instanceof ItemWidgetContact) && !(itemWidget instanceof ItemWidgetCountdown)
                && !(itemWidget instanceof ItemWidgetDayCounter) && !(itemWidget instanceof ItemWidgetAnalog)) {
            // For the five listed widget types this runs only when the check passes; every other
            // widget type is always added.
            homeScreen.addPendingWidget();
        }
    }

    /**
     * Position 0 returns the left card and 1 the centre card; any other value, including a
     * negative one, returns the right card.
     */
    public final CardView getCard(int position) {
        if (position == 0) return cardLeft.card;
        if (position == 1) return cardCenter.card;
        return cardRight.card;
    }

    /**
     * Cancels the three tilt loops, fades the dim view and slides the panel down by its own height
     * over 380 ms. Action 1 then removes this view from the launcher layout. With isCompleted
     * false the content view is also scaled to 1 and moved back to zero Y.
     */
    public void dismiss(boolean isCompleted) {
        cardLeft.animator.cancel();
        cardCenter.animator.cancel();
        cardRight.animator.cancel();
        if (!isCompleted) {
            contentView.animate().scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(380L).start();
        }
        dimView.animate().alpha(0.0f).setDuration(380L).start();
        panel.animate().translationY(panel.getHeight()).setDuration(380L).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(new CardActionRunnable(this, 1)).start();
    }

    public WidgetPreviewCard(Context context) {
        super(context);

        dimView = new View(context);
        dimView.setBackgroundColor(Color.parseColor("#20000000"));
        dimView.setAlpha(0f);
        addView(dimView, -1, -1);

        setOnTouchListener(new SwipeTouchListener(context, new ServiceGestureAdapter(this, 3)));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        panel = new RelativeLayout(context);
        // The corner radius is 21% of the screen width, and the panel starts 26% of the width
        // below the top. On a 1080 px screen these are 226 and 280 px.
        panel.setBackground(LauncherUtils.createTopRoundedDrawable(Color.parseColor("#ffffff"), screenWidth * 21 / 100));
        RelativeLayout.LayoutParams panelLP = new RelativeLayout.LayoutParams(-1, -1);
        panelLP.setMargins(0, screenWidth * 26 / 100, 0, 0);
        addView(panel, panelLP);

        View handle = new View(context);
        handle.setBackgroundResource(R.drawable.bg_view_close);
        // The drag handle is 9.6% by 1.3% of the width, or 103 by 14 px on a 1080 px screen.
        RelativeLayout.LayoutParams handleLP = new RelativeLayout.LayoutParams((int) ((float) screenWidth * 9.6f / 100.0f), (int) ((float) screenWidth * 1.3f / 100.0f));
        handleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        handleLP.setMargins(0, (int) ((float) screenWidth * 2.4f / 100.0f), 0, 0);
        panel.addView(handle, handleLP);

        float titleTextSize = (float) screenWidth * 5.6f / 100.0f;
        // The title text size also serves as the common margin. On a 1080 px screen the text is
        // 60.48 px and the margin 60 px.
        int margin = (int) titleTextSize;
        int iconSize = screenWidth * 2 / 25;
        CardView iconCard = new CardView(context);
        iconCard.setCardElevation((float) screenWidth * 1.5f / 100.0f);
        // The icon is 2/25 of the width, 86 px on a 1080 px screen, and its corner radius is
        // 42/180 of that, about 20 px.
        iconCard.setRadius(42.0f * (float) iconSize / 180.0f);
        iconCard.setId(600);
        RelativeLayout.LayoutParams iconCardLP = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconCardLP.setMargins(margin, margin, margin * 3 / 4, 0);
        panel.addView(iconCard, iconCardLP);
        iconView = new ImageView(context);
        // iconView shares id 600 with iconCard. Only iconCard is a direct child of the panel, so
        // rules that use iconView.getId() anchor to the icon card.
        iconView.setId(600);
        iconView.setImageResource(R.mipmap.ic_launcher);
        iconCard.addView(iconView, -1, -1);

        titleView = new TextM(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setText(R.string.app_name);
        titleView.setTextSize(0, (float) screenWidth * 3.5f / 100.0f);
        RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(-2, -1);
        titleLP.addRule(RelativeLayout.END_OF, iconCard.getId());
        titleLP.addRule(RelativeLayout.ALIGN_TOP, iconCard.getId());
        titleLP.addRule(RelativeLayout.ALIGN_BOTTOM, iconCard.getId());
        panel.addView(titleView, titleLP);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setOnClickListener(new CloseClickListener(this));
        closeIcon.setBackgroundResource(R.drawable.bg_im_close);
        closeIcon.setImageResource(R.drawable.ic_close_widget);
        RelativeLayout.LayoutParams closeLP = new RelativeLayout.LayoutParams(screenWidth * 3 / 50, screenWidth * 3 / 50);
        // Rule 21 is RelativeLayout.ALIGN_PARENT_END, which pins the close icon to the panel's end
        // edge.
        closeLP.addRule(21);
        closeLP.setMargins(0, margin, margin, 0);
        panel.addView(closeIcon, closeLP);

        addButton = new LinearLayout(context);
        // Id 601 lets the settings button's ABOVE rule place it over the add button.
        addButton.setId(601);
        addButton.setOrientation(LinearLayout.HORIZONTAL);
        addButton.setOnClickListener(new AddWidgetClickListener(this));
        addButton.setBackgroundResource(R.drawable.sel_add_widget_org);
        addButton.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams addButtonLP = new RelativeLayout.LayoutParams(-1, screenWidth * 13 / 100);
        // When the navigation bar is shown, the bottom margin doubles so the button sits further
        // above the bottom edge.
        if (LauncherUtils.isNavigationBarShown(context)) {
            addButtonLP.setMargins(margin, 0, margin, margin * 2);
        } else {
            addButtonLP.setMargins(margin, 0, margin, margin);
        }
        addButtonLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panel.addView(addButton, addButtonLP);

        ImageView addIcon = new ImageView(context);
        addIcon.setImageResource(R.drawable.ic_add_widget);
        int addIconSize = (int) ((float) screenWidth * 4.4f / 100.0f);
        addButton.addView(addIcon, addIconSize, addIconSize);

        TextM addLabel = new TextM(context);
        addLabel.setTextSize(0, (float) screenWidth * 4.0f / 100.0f);
        addLabel.setTextColor(Color.WHITE);
        addLabel.setText(R.string.add_widget);
        int labelPadding = (int) ((float) screenWidth * 1.6f / 100.0f);
        addLabel.setPadding(labelPadding, 0, labelPadding, 0);
        addButton.addView(addLabel, -2, -2);

        int subtitleMargin = screenWidth * 6 / 100;
        pageDots = new PageIndicator2(context);
        pageDots.setId(602);
        pageDots.selectedDrawable = R.drawable.dot_choose_widget;
        pageDots.defaultDrawable = R.drawable.dot_default_widget;
        pageDots.setupDots(0, 3);
        // The dots sit 12% of the screen height above the panel's bottom.
        int dotsMargin = (int) ((float) getResources().getDisplayMetrics().heightPixels * 0.12f);
        RelativeLayout.LayoutParams dotsLP = new RelativeLayout.LayoutParams(-2, -2);
        dotsLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        dotsLP.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        dotsLP.setMargins(0, 0, 0, dotsMargin);
        panel.addView(pageDots, dotsLP);

        pageIndex = 0;
        final int smallWidth = screenWidth * 42 / 100;
        final int bigHeight = screenWidth * 78 / 100;
        int smallWidth2 = screenWidth * 36 / 100;
        PageIndicator2 dots = pageDots;
        // Sizes on a 1080 px screen are 453 square for the left card, 842 by 388 for the centre
        // card and 842 square for the right card. Spacing is based on each card's own width. The
        // left card therefore starts centred, and the centre and right cards start 917.8 and
        // 1835.6 px to the right, which matches pageIndex 0.
        cardLeft = new CardAnimator(createCard(context, smallWidth, smallWidth), 0, smallWidth);
        cardCenter = new CardAnimator(createCard(context, bigHeight, smallWidth2), 1, bigHeight);
        cardRight = new CardAnimator(createCard(context, bigHeight, bigHeight), 2, bigHeight);

        titleLabel = new TextB(context);
        titleLabel.setId(603);
        titleLabel.setTextColor(Color.BLACK);
        titleLabel.setTextSize(0, titleTextSize);
        RelativeLayout.LayoutParams labelLP = new RelativeLayout.LayoutParams(-2, -2);
        // This anchors to the icon card through the shared id 600.
        labelLP.addRule(RelativeLayout.BELOW, iconView.getId());
        labelLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelLP.setMargins(subtitleMargin, subtitleMargin, subtitleMargin, 0);
        panel.addView(titleLabel, labelLP);

        subtitleLabel = new LifecycleTextView(context);
        subtitleLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        subtitleLabel.setTextColor(Color.parseColor("#b4b1ab"));
        subtitleLabel.setTextSize(0, (float) screenWidth * 4.0f / 100.0f);
        RelativeLayout.LayoutParams subtitleLP = new RelativeLayout.LayoutParams(-2, -2);
        subtitleLP.addRule(RelativeLayout.BELOW, titleLabel.getId());
        subtitleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // With screenWidth / 9, the side margins are 120 px on a 1080 px screen, which keeps long
        // subtitles narrow enough to wrap.
        int labelMargin = screenWidth / 9;
        subtitleLP.setMargins(labelMargin, screenWidth / 200, labelMargin, 0);
        panel.addView(subtitleLabel, subtitleLP);

        int settingsPadding = (int) ((float) screenWidth * 4.6f / 100.0f);
        settingsButton = new ImageView(context);
        settingsButton.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        settingsButton.setImageResource(R.drawable.ic_setting);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        // The settings button is a square 17% of the width with 4.6% padding, aligned to the end
        // edge above the add button.
        int settingsSize = screenWidth * 17 / 100;
        RelativeLayout.LayoutParams settingsLP = new RelativeLayout.LayoutParams(settingsSize, settingsSize);
        settingsLP.addRule(21);
        settingsLP.addRule(RelativeLayout.ABOVE, addButton.getId());
        panel.addView(settingsButton, settingsLP);

        // Without the launcher theme, the panel turns dark grey, both headings turn white and the
        // selected dot uses the non-widget drawable.
        if (!LauncherUtils.isLauncherThemeEnabled(getContext())) {
            panel.setBackground(LauncherUtils.createTopRoundedDrawable(Color.parseColor("#222222"), screenWidth * 21 / 100));
            titleView.setTextColor(Color.WHITE);
            titleLabel.setTextColor(Color.WHITE);
            dots.selectedDrawable = R.drawable.dot_choose;
            dots.defaultDrawable = R.drawable.dot_default_widget;
        }
    }

    /**
     * Adds a white card centred in the panel with elevation set to a fifth of its height. Its
     * pivot is the card's centre, so CardAnimator's rotations tilt it around the middle.
     */
    public final CardView createCard(Context context, int width, int height) {
        CardView card = new CardView(context);
        card.setCardBackgroundColor(Color.WHITE);
        // The corner radius is 5/90 of the screen width, 60 px on a 1080 px screen.
        card.setRadius((float) getResources().getDisplayMetrics().widthPixels * 5.0f / 90.0f);
        card.setCardElevation((float) height / 5.0f);
        LayoutParams lp = new LayoutParams(width, height);
        lp.addRule(CENTER_IN_PARENT);
        panel.addView(card, lp);
        card.setPivotX((float) width / 2.0f);
        card.setPivotY((float) height / 2.0f);
        return card;
    }

    public final void setTitle(int backgroundRes, String titleText) {
        titleView.setText(titleText);
        // The add button takes the given background resource along with the new header text.
        addButton.setBackgroundResource(backgroundRes);
    }

    /**
     * A one-entry array shows the same text on every page. Longer arrays need more entries than
     * pageIndex. A null array leaves its label unchanged.
     */
    public final void refreshText() {
        if (titles != null) {
            if (titles.length == 1) titleLabel.setText(titles[0]);
            else titleLabel.setText(titles[pageIndex]);
        }
        if (subtitles != null) {
            if (subtitles.length == 1) subtitleLabel.setText(subtitles[0]);
            else subtitleLabel.setText(subtitles[pageIndex]);
        }
    }

    public final void setLabels(int[] titles, int[] subtitles) {
        this.titles = titles;
        this.subtitles = subtitles;
        // Both labels are made visible even if an array is null; a null array then leaves its
        // label's text as it was.
        titleLabel.setVisibility(VISIBLE);
        subtitleLabel.setVisibility(VISIBLE);
        refreshText();
    }
}
