/*
 * Builds and runs a scrollable widget page with a search bar pinned above the scrolled content.
 * The constructor creates the view tree. layoutPage sizes the search bar, blur band, spacer and
 * the Add and Done buttons from the screen width, and arrangeWidgets places the widget views
 * inside dropArea. The widgets list holds the page's widget views: addWidget appends to it,
 * arrangeWidgets reorders it to match screen order, and notifyWidgetsChanged saves it through the
 * view model. enterEditMode and exitEditMode switch status between RING and DEFAULT and swap the
 * Edit button for the Add and Done buttons, while the click listeners and WidgetAnimRunnable call
 * back into the public fields here.
 */
package app.launcher.grid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.github.mmin18.widget.RealtimeBlurView;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather;
import com.zentelin.launcherios.launcher.LauncherViewModel;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

import app.dragview.AnalogClockWidgetView;
import app.dragview.ClockWidgetView;
import app.dragview.ContactWidgetView;
import app.dragview.ContentWidgetView;
import app.dragview.ItemActionListener;
import app.dragview.LayeredWidgetView;
import app.dragview.WidgetItemView;
import app.dragview.WidgetPreview;
import app.drag.DragListener;
import app.picker.adapter.WidgetMapper;
import app.task.TaskDispatcher;

import ios.launcher.launcherios.iphone.R;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlinx.coroutines.a0_2;

/**
 * A BlurPage whose hidden flag and blurView field come from the parent class and are used by hide,
 * onEnter and layoutPage.
 */
public final class EditWidgetView extends BlurPage {
    public static final int DEFAULT_STATE = 0;
    /**
     * Assigned from outside. SearchClickListener reads its page, so it must be set before the
     * search bar is tapped.
     */
    public HomeScreenCallback pageHolder;
    /**
     * Assigned from outside. AddIconClickListener calls showPickWidget on it, so it must be set
     * before the add icon is tapped.
     */
    public HomeScreenView mainView;
    public final LauncherViewModel launcherCallback;
    /**
     * Search bar height, 12.8% of the screen width, set by layoutPage. refresh uses it as the
     * corner radius, so the radius is 0 until the first layout.
     */
    public int rowHeight;
    /**
     * Parent of every widget view. arrangeWidgets adds any missing children and sets its height to
     * the stacked height of the widgets.
     */
    public final RelativeLayout dropArea;
    /**
     * Handed to every widget that addWidget creates. WidgetAnimRunnable mode 0 calls onEditEnded
     * on it.
     */
    public ItemActionListener itemTouchResult;

    /**
     * WidgetAnimRunnable mode 0 makes this widget visible and then clears it, so it must be
     * non-null when that runnable runs.
     */
    public WidgetItemView pendingWidget;

    public final FrameLayout widgetContainer;

    public final ImageView addButton;
    /**
     * Height last applied to dropArea by arrangeWidgets. A matching height skips the relayout.
     */
    public int lastHeight;

    public long lastTime = 0;

    public final TextB doneButton;
    /**
     * DEFAULT while idle and RING in edit mode.
     */
    public StatusView status;
    public final TextB editButton;

    public final com.google.android.material.internal.b widgetDragResult;
    public final View spacer;
    /**
     * Widget views on this page. After arrangeWidgets, each half-width right partner directly
     * follows its left partner.
     */
    public final ArrayList<WidgetItemView> widgets;
    public final LinearLayout searchBar;

    public EditWidgetView(Context context, LauncherViewModel launcherViewModel) {
        super(context);
        this.launcherCallback = launcherViewModel;
        this.widgetDragResult = new com.google.android.material.internal.b(this, 20);
        this.widgets = new ArrayList<>();
        this.status = StatusView.DEFAULT;
        int i = getResources().getDisplayMetrics().widthPixels;
        // Every size here is a percentage of the screen width. At 1080 px wide, the base margin i2
        // is 86.
        int i2 = (i * 8) / 100;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        a0_2.W(scrollView);
        // The scroll view fills the width and wraps its content. The search bar and buttons are
        // added to this page directly, so they stay in place while the content scrolls.
        addView(scrollView, -1, -2);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(linearLayout, -1, -2);
        this.spacer = new View(context);
        // Placeholder height of 2. layoutPage resets it so that the first widget sits below the
        // search bar.
        linearLayout.addView(this.spacer, -1, 2);
        this.widgetContainer = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(i2, 0, i2, 0);
        this.widgetContainer.setLayoutParams(layoutParams);
        linearLayout.addView(this.widgetContainer);
        this.dropArea = new RelativeLayout(getContext());
        // Returning true from every drag event keeps the drop area receiving the drag.
        this.dropArea.setOnDragListener(NoOpDragListener.INSTANCE);
        linearLayout.addView(this.dropArea, new LinearLayout.LayoutParams(-1, -2));
        this.editButton = new TextB(context);
        this.editButton.setOnClickListener(new EditClickListener(this));
        this.editButton.setText(R.string.edit);
        this.editButton.setTextSize(0, (i * 3.8f) / 100.0f);
        // At 1080 px this gives padding of 43 horizontal and 8 vertical, a corner radius of 216, a
        // top margin of 86 and a bottom margin of 114.
        int i3 = i2 / 2;
        int i4 = i2 / 10;
        this.editButton.setPadding(i3, i4, i3, i4);
        this.editButton.setBackground(LauncherUtils.createRoundedRectDrawable(i / 5, getResources().getColor(R.color.bg_layout)));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.setMargins(0, i2, 0, (i2 * 4) / 3);
        linearLayout.addView(this.editButton, layoutParams2);
        this.searchBar = new LinearLayout(context);
        // This solid colour is replaced by the rounded background that refresh sets.
        this.searchBar.setBackgroundColor(-16776961);
        this.searchBar.setOnClickListener(new SearchClickListener(this));
        this.searchBar.setOrientation(LinearLayout.HORIZONTAL);
        this.searchBar.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_search);
        // The icon is a square of 4.9% of the width, 52 px at 1080.
        int i5 = (int) ((i * 4.9f) / 100.0f);
        this.searchBar.addView(imageView, i5, i5);
        TextM textM = new TextM(context);
        textM.setTextColor(-1);
        textM.setTextSize(0, (i * 4.3f) / 100.0f);
        textM.setText(R.string.search);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.setMargins(i2 / 3, 0, 0, 0);
        this.searchBar.addView(textM, layoutParams3);
        addView(this.searchBar);
        this.addButton = new ImageView(context);
        this.addButton.setOnClickListener(new AddIconClickListener(this));
        this.addButton.setBackgroundResource(R.drawable.sel_tv_done);
        this.addButton.setImageResource(R.drawable.ic_add_dark);
        this.addButton.setVisibility(View.GONE);
        // The pivot is half of the 15% by 6.4% box that layoutPage gives the button, so it scales
        // from its centre. It starts at scale 0 so that animateVisibility can grow it.
        this.addButton.setPivotX((i * 7.5f) / 100.0f);
        this.addButton.setPivotY((i * 3.2f) / 100.0f);
        this.addButton.setScaleX(0.0f);
        this.addButton.setScaleY(0.0f);
        this.doneButton = new TextB(context);
        this.doneButton.setOnClickListener(new DoneClickListener(this));
        this.doneButton.setPivotX((i * 7.5f) / 100.0f);
        this.doneButton.setPivotY((i * 3.2f) / 100.0f);
        this.doneButton.setScaleX(0.0f);
        this.doneButton.setScaleY(0.0f);
        this.doneButton.setVisibility(View.GONE);
        this.doneButton.setText(R.string.done);
        this.doneButton.setGravity(Gravity.CENTER);
        this.doneButton.setTextColor(Color.parseColor("#90000000"));
        this.doneButton.setBackgroundResource(R.drawable.sel_tv_done);
        this.doneButton.setTextSize(0, (i * 3.2f) / 100.0f);
        this.searchBar.setOnDragListener(new DragListener(this, 1));
    }

    @Override // app.launcher.grid.BlurPage
    public void refresh() {
        // Picks the light or dark layout colour from the theme setting, draws the search bar with
        // rowHeight as its corner radius, then restyles the delete buttons of contact widgets to
        // match.
        boolean isTheme = LauncherUtils.isLauncherThemeEnabled(this.getContext());
        if (isTheme) {
            this.searchBar.setBackground(LauncherUtils.createRoundedRectDrawable(this.rowHeight, this.getResources().getColor(R.color.bg_layout)));
        } else {
            this.searchBar.setBackground(LauncherUtils.createRoundedRectDrawable(this.rowHeight, this.getResources().getColor(R.color.bg_layout_dark)));
        }
        for (WidgetItemView itemApp : this.widgets) {
            if (itemApp instanceof ContactWidgetView) {
                ((ContactWidgetView) itemApp).updateDeleteButtonStyle(isTheme);
            }
        }
    }

    @Override // app.launcher.grid.BlurPage
    public void hide() {
        // Marks the page hidden so that a later onEnter clears widget touches, and puts every
        // widget into edit mode.
        this.hidden = true;
        for (WidgetItemView widgetItemView : this.widgets) {
            widgetItemView.setEditMode(true);
        }
    }

    public ArrayList<WidgetItemView> getArrWidget() {
        return this.widgets;
    }

    public StatusView getStatus() {
        return this.status;
    }

    @Override // app.launcher.grid.BlurPage
    public void updateViews() {
        // Lets each widget react once layout is done.
        for (WidgetItemView widgetItemView : this.widgets) {
            widgetItemView.onLayoutReady();
        }
    }

    @Override // app.launcher.grid.BlurPage
    public void layoutPage(int l, int t, int r, int b) {
        super.layoutPage(l, t, r, 1);
        int[] iArr = LauncherUtils.getSavedSizes(getContext());
        // A saved height of 0 is replaced by the display height, so the ratio below stays finite.
        if (iArr[1] == 0) {
            iArr[1] = getResources().getDisplayMetrics().heightPixels;
        }
        // A width-to-height ratio below 0.465 gets the larger margin. For 1080 by 2400 the ratio
        // is 0.45, which gives i2 = 90 and rowHeight = 138.
        boolean z = (float) iArr[0] / iArr[1] < 0.465f;
        int i = getResources().getDisplayMetrics().widthPixels;
        int i2 = (int) ((i * (z ? 8.4f : 7.4f)) / 100.0f);
        this.rowHeight = (int) ((i * 12.8f) / 100.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.rowHeight);
        layoutParams.setMargins(i2, l + i2, i2, 0);
        this.searchBar.setLayoutParams(layoutParams);
        refresh();
        // A new blur view is inflated on each layout pass, so the previous one is detached first.
        if (this.blurView != null && this.blurView.getParent() != null) {
            ((ViewGroup) this.blurView.getParent()).removeView(this.blurView);
        }
        this.blurView = (RealtimeBlurView) LayoutInflater.from(getContext()).inflate(R.layout.layout_blur, (ViewGroup) null);
        this.blurView.setGradient(true);
        this.blurView.setOverlayColor(0);
        // Inserted at the search bar's index so that it draws beneath the bar. With l = 0 and the
        // numbers above, its height is 191 + 138 = 329.
        addView(this.blurView, indexOfChild(this.searchBar), new RelativeLayout.LayoutParams(-1, l + i2 * 17 / 8 + this.rowHeight));
        // Pushes the scrolled content below the bar. With the same numbers the height is 160 + 138
        // = 298.
        this.spacer.setLayoutParams(new LinearLayout.LayoutParams(-1, l + i2 * 16 / 9 + this.rowHeight));
        // Both buttons are 15% by 6.4% of the width (162 by 69 at 1080), inset by 4% from the side
        // and placed at top offset l.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((i * 3) / 20, (int) ((i * 6.4f) / 100.0f));
        layoutParams2.setMargins(i / 25, l, 0, 0);
        ImageView imageView = this.addButton;
        // Removed and re-added on every pass, because addView throws if the view already has a
        // parent.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        addView(imageView, layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((i * 3) / 20, (int) ((i * 6.4f) / 100.0f));
        // Rule 21 is ALIGN_PARENT_END, so Done sits on the side opposite the add icon.
        layoutParams3.addRule(21);
        layoutParams3.setMargins(0, l, i / 25, 0);
        TextB textB = this.doneButton;
        if (textB.getParent() != null) {
            ((ViewGroup) textB.getParent()).removeView(textB);
        }
        addView(textB, layoutParams3);
    }

    @Override // app.launcher.grid.BlurPage
    public void onEnter() {
        // Only a page that was hidden clears its widgets' touch state.
        if (!this.hidden) {
            return;
        }
        for (WidgetItemView widgetItemView : this.widgets) {
            widgetItemView.onTouchCleared();
        }
    }

    @Override // app.launcher.grid.BlurPage
    public void onLeave() {
        for (WidgetItemView widgetItemView : this.widgets) {
            // Only layered widgets, the views that addWidget makes for weather items, refresh on
            // leave.
            if (widgetItemView instanceof LayeredWidgetView) {
                ((LayeredWidgetView) widgetItemView).onLayoutReady();
            }
        }
    }

    public void addWidget(ItemWidget itemApps) {
        ContentWidgetView widgetView = null;
        // Maps each widget model to its view class. Any other type leaves widgetView null, and the
        // call then does nothing.
        if ((itemApps instanceof ItemWidgetCalendar) || (itemApps instanceof ItemWidgetBattery) || (itemApps instanceof ItemWidgetPhoto) || (itemApps instanceof ItemWidgetColorClock) || (itemApps instanceof ItemWidgetCountdown) || (itemApps instanceof ItemWidgetDayCounter)) {
            widgetView = new WidgetPreview(getContext());
        } else if (itemApps instanceof ItemWidgetClock) {
            widgetView = new ClockWidgetView(getContext());
        } else if (itemApps instanceof ItemWidgetWeather) {
            widgetView = new LayeredWidgetView(getContext());
        } else if (itemApps instanceof ItemWidgetContact) {
            widgetView = new ContactWidgetView(getContext());
        } else if (itemApps instanceof ItemWidgetAnalog) {
            widgetView = new AnalogClockWidgetView(getContext());
        }
        if (widgetView != null) {
            // Listeners are attached before setApps, and every new widget starts in edit mode.
            widgetView.setItemTouchResult(this.itemTouchResult);
            widgetView.setItemWidgetDragResult(this.widgetDragResult);
            widgetView.setApps(itemApps);
            widgetView.setEditMode(true);
        }
        if (widgetView != null) {
            this.widgets.add(widgetView);
            // Lays out without animation so the new widget appears at once, then rings it, makes
            // it a drag target and saves the list.
            arrangeWidgets(false);
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            widgetView.setRingStatus();
            widgetView.setOnDragListener(new DragListener(widgetView, 3));
            notifyWidgetsChanged();
        }
    }

    public void exitEditMode() {
        // The Edit button is made visible before it scales back up from 0 over 200 ms, while Add
        // and Done animate out and each widget is reset.
        this.status = StatusView.DEFAULT;
        this.editButton.setVisibility(View.VISIBLE);
        this.editButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
        SystemUtils.animateVisibility(this.addButton, false);
        SystemUtils.animateVisibility(this.doneButton, false);
        for (WidgetItemView itemApp : this.widgets) {
            itemApp.reset();
        }
    }

    public void enterEditMode() {
        this.status = StatusView.RING;
        // After the 200 ms shrink, WidgetAnimRunnable mode 2 makes the Edit button INVISIBLE so
        // that it no longer takes taps.
        this.editButton.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200L).withEndAction(new WidgetAnimRunnable(this, 2)).start();
        SystemUtils.animateVisibility(this.addButton, true);
        SystemUtils.animateVisibility(this.doneButton, true);
        for (WidgetItemView itemApp : this.widgets) {
            itemApp.setRingStatus();
        }
    }

    public void notifyWidgetsChanged() {
        PrintStream printStream = System.out;
        ArrayList<WidgetItemView> widgetItemViewArrayList = this.widgets;
        printStream.println("Total widget: " + widgetItemViewArrayList.size());
        // Each view is mapped through WidgetMapper, entries that are not ItemWidget (null
        // included) are dropped, and the rest are saved in screen order.
        List<ItemWidget> list = (List) widgetItemViewArrayList.stream().map(new WidgetMapper(2)).filter(new IsWidgetPredicate()).collect(Collectors.toList());
        this.launcherCallback.savePageWidget(list);
    }

    /**
     * Stacks widgets from top to bottom in dropArea. Sizes 8 and 16 take a full row, other sizes
     * fill left and right halves in pairs, and z selects animated moves. At 1080 px the left x is
     * 43.2, and one span unit is 248.4 wide and 263.52 tall.
     */
    public void arrangeWidgets(boolean z) {
        float f;
        int i = getResources().getDisplayMetrics().widthPixels;
        float f2 = (i * 4.0f) / 100.0f;
        float f3 = (i * 23.0f) / 100.0f;
        float f4 = (i * 24.4f) / 100.0f;
        ArrayList<WidgetItemView> arrayList = new ArrayList<>();
        int i2 = 0;
        // Position in arrayList where a half-width widget waits for its right-hand partner, or -1
        int i3 = -1;
        for (WidgetItemView widgetItemView : this.widgets) {
            int sizeView = widgetItemView.getApps().getSizeView();
            if (this.dropArea.indexOfChild(widgetItemView) == -1) {
                // A widget is sized from its spans only when it is first inserted. An existing
                // child keeps its size.
                this.dropArea.addView(widgetItemView, new RelativeLayout.LayoutParams((int) (widgetItemView.getApps().getSpanX() * f3), (int) (widgetItemView.getApps().getSpanY() * f4)));
            }
            if (sizeView == 8 || sizeView == 16) {
                int i4 = i2;
                widgetItemView.moveTo(f2, i4, z);
                // Example: spanY 2 at y 0 gives 527. The next row then starts at 510 for size 8,
                // or at 475 for size 16.
                int spanY = (int) (i4 + (widgetItemView.getApps().getSpanY() * f4));
                if (sizeView == 16) {
                    f = i;
                    spanY = (int) (spanY - f * 3.2f / 100.0f);
                } else {
                    f = i;
                }
                arrayList.add(widgetItemView);
                // The next row starts 1.5% of the width above this row's bottom (size 16: 3.2% more).
                i2 = (int) (spanY - f * 1.5f / 100.0f);
            } else if (i3 == -1) {
                // The left half starts 20 px below the row top. The row advances by its full
                // height here, so the right partner adds no height.
                widgetItemView.moveTo(f2, i2 + 20, z);
                arrayList.add(widgetItemView);
                // i3 is one past the left widget, so i3 - 1 finds that widget below and add(i3,
                // ...) places its partner right after it.
                i3 = arrayList.size();
                i2 += (int) (widgetItemView.getApps().getSpanY() * f4);
            } else {
                // The right partner goes two span units to the right, at its left partner's
                // current y.
                widgetItemView.moveTo(f2 + (2.0f * f3), arrayList.get(i3 - 1).getTranY(), z);
                arrayList.add(i3, widgetItemView);
                i3 = -1;
            }
        }
        // The final height adds 2% of the width, 21 px at 1080.
        int i5 = i2 + (i / 50);
        // The list is replaced so that its order matches the positions just assigned.
        this.widgets.clear();
        this.widgets.addAll(arrayList);
        if (this.lastHeight == i5) {
            return;
        }
        this.lastHeight = i5;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, i5);
        // Without animation, the drop area resizes now. With animation, the new params go to a
        // TaskDispatcher posted 350 ms later on this thread's looper.
        if (!z) {
            this.dropArea.setLayoutParams(layoutParams);
        } else {
            new Handler().postDelayed(new TaskDispatcher(this, layoutParams, 22), 350L);
        }
    }
}
