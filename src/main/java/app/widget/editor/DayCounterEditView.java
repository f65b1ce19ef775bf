/*
 * Edit panel for a day-counter widget, built on WidgetEditView's shared layout plus four corner
 * buttons: two avatars, a text editor and a date picker. Edits go to dayCounterItem. bindItem
 * makes it the same object as item. bindWidget builds a separate ItemWidgetDayCounter from the
 * placed widget's item, and onApply later passes it to item.apply. The color, font and avatar
 * callbacks change dayCounterItem and call refreshPreview, which redraws the preview bitmap and
 * shows or hides the avatar buttons for the current style. bindItem or bindWidget must run before
 * any tab or click handler, because those read item and dayCounterItem.
 */
package app.widget.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dragview.WidgetItemView;
import app.dragview.WidgetPreview;
import app.picker.adapter.IconAdapter;
import app.picker.adapter.WidgetPreviewAdapter;
import model.ColorConfig;
import app.color.ColorItem;
import v7.WidgetRenderUtils;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.dialog.RenameDialog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ios.launcher.launcherios.iphone.R;

import java.util.Calendar;

public final class DayCounterEditView extends WidgetEditView {
    public static final int defaultId = 0;
    public static final int DEFAULT_MODE = 0;
    public final ImageView avatarView1;
    public final ImageView avatarView2;
    /**
     * Last avatar button tapped; while it is null, onAvatarPicked stores the path as avatar 2.
     */
    public View selectedAvatarView;
    /**
     * Working object edited by every picker; see bindItem and bindWidget for whether it is the
     * live item itself.
     */
    public ItemWidgetDayCounter dayCounterItem;
    /**
     * Both adapters are created on the first visit to their tab and then reused.
     */
    public IconAdapter iconAdapter;
    public WidgetPreviewAdapter sizeAdapter;

    /**
     * The tab ids given to setTextToTab are the string resource ids that onTabSelected,
     * onColorPicked and onFontPicked compare tabIndex against.
     */
    public DayCounterEditView(Context context) {
        super(context);
        icon.setImageResource(R.mipmap.ic_launcher);
        titleText.setText(R.string.day_counter);
        changeButton.setBackgroundResource(R.drawable.sel_add_widget_day_counter);
        setTextToTab(new int[]{R.string.bg_color, R.string.setting_style_option, R.string.icon, R.string.font,
                R.string.tv_color});

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Corner buttons are square at 9% of screen width: on a 1080 px screen that is 9720 / 100
        // = 97 px, with margins of 1080 / 50 = 21 px.
        int buttonSize = (9 * screenWidth) / 100;
        avatarView1 = new ImageView(context);
        avatarView1.setBackgroundResource(R.drawable.bg_avatar);

        avatarView1.setOnClickListener(new ReminderAvatarClickListener(this));
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        int margin = screenWidth / 50;
        params1.setMargins(margin, 0, 0, margin);

        // Both avatar buttons sit just above the tab bar, this one at the start edge and the next
        // at the end edge; tabBar's id is already set by the base constructor.
        params1.addRule(RelativeLayout.ABOVE, tabBar.getId());
        root.addView(avatarView1, params1);

        avatarView2 = new ImageView(context);
        avatarView2.setBackgroundResource(R.drawable.bg_avatar);

        avatarView2.setOnClickListener(new ReminderEditClickListener(this));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        params2.setMargins(0, 0, margin, margin);
        params2.addRule(RelativeLayout.ABOVE, tabBar.getId());
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        root.addView(avatarView2, params2);
        ImageView imageView = new ImageView(context);
        // Id 5444 is how onViewClick tells the text-edit button apart from the other buttons.
        imageView.setId(5444);

        // Padding of 1080 / 90 = 12 px on a 1080 px screen shrinks the icon inside its 97 px
        // button.
        margin = screenWidth / 90;
        imageView.setPadding(margin, margin, margin, margin);
        imageView.setImageResource(R.drawable.ic_edit_content);
        imageView.setOnClickListener(new ReminderTimerClickListener(this));
        params1 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        margin = screenWidth / 50;
        params1.setMargins(margin, margin, 0, 0);
        // Id 600 is the header icon card set in WidgetEditView's constructor, so both top buttons
        // sit just below the header row.
        params1.addRule(RelativeLayout.BELOW, 600);
        root.addView(imageView, params1);

        imageView = new ImageView(context);
        imageView.setId(5445);
        margin = screenWidth / 90;
        imageView.setPadding(margin, margin, margin, margin);
        imageView.setImageResource(R.drawable.ic_timer_pick);

        imageView.setOnClickListener(new ReminderOptionClickListener(this));
        params2 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        margin = screenWidth / 50;
        params2.setMargins(0, margin, margin, 0);
        params2.addRule(RelativeLayout.BELOW, 600);
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        root.addView(imageView, params2);

    }


    /**
     * Runs the base tab switch first (colors, fonts, avatars), then handles the two tabs specific
     * to this widget; any other tab is left to the base class.
     */
    @Override
    public final void onTabSelected(int i) {
        super.onTabSelected(i);
        RecyclerView recyclerView = this.list;
        if (i == R.string.setting_style_option) {
            // Created once with the dayCounterItem and size current at that moment, then reused on
            // later visits to this tab.
            if (this.sizeAdapter == null) {
                this.sizeAdapter = new WidgetPreviewAdapter(this.dayCounterItem, this.item.getSizeView(), new ReminderPickerListener(this));
            }
            recyclerView.setAdapter(this.sizeAdapter);
            // Size 8 gets a two-column grid and any other size three columns; the
            // GridLayoutManager arguments are span count, vertical orientation and no reversal.
            if (this.item.getSizeView() == 8) {
                this.list.setLayoutManager(new GridLayoutManager(getContext(), 2, 1, false));
                return;
            } else {
                this.list.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
                return;
            }
        } else if (i != R.string.icon) {
            return;
        } else {
            // Icon choices use a six-column grid and report through their own
            // ReminderPickerListener.
            if (this.iconAdapter == null) {
                this.iconAdapter = new IconAdapter(getContext(), new ReminderPickerListener(this));
            }
            recyclerView.setAdapter(this.iconAdapter);
            this.list.setLayoutManager(new GridLayoutManager(getContext(), 6, 1, false));
            return;
        }

    }

    /**
     * Only a placed widget (bound through bindWidget, so widgetInfo is set) needs its live item
     * updated; for a new item the base onApply has already called onWidgetReady.
     */
    @Override
    public final void onApply() {
        super.onApply();
        if (this.widgetInfo != null) {
            // Read before apply overwrites it, so the old path can be compared with the new one
            // afterwards.
            String imBg = ((ItemWidgetDayCounter) this.item).getImBg();
            ((ItemWidgetDayCounter) this.item).apply(this.dayCounterItem);
            ((WidgetPreview) this.widgetInfo).updatePreview();
            // The background task gets the old path only when it was non-empty and the edit
            // changed it; for example, old "a.png" and new "b.png" starts it, while an unchanged
            // "a.png" does not.
            if (imBg != null && !imBg.isEmpty() && !imBg.equals(this.dayCounterItem.getImBg())) {
                new Thread(new TaskRunnable(3, this, imBg)).start();
            }
        }
    }

    /**
     * A null path makes the base class start an image pick instead; a real path goes to avatar 1
     * only if the last tapped button was avatarView1, and to avatar 2 otherwise.
     */
    @Override
    public final void onAvatarPicked(String str) {
        super.onAvatarPicked(str);
        if (str != null) {
            if (this.selectedAvatarView == this.avatarView1) {
                this.dayCounterItem.setAva1(str);
            } else {
                this.dayCounterItem.setAva2(str);
            }
            loadAvatars();
            refreshPreview();
        }
    }

    /**
     * A null selection is handled by the base class as an image pick; otherwise the active tab
     * decides which fields the selection sets.
     */
    @Override
    public final void onColorPicked(int i, ColorItem colorSelection) {
        super.onColorPicked(i, colorSelection);
        if (colorSelection != null) {

            int i2 = this.tabIndex;
            ColorConfig colorConfig = colorSelection.config;
            if (i2 == R.string.bg_color) {

                // Any new background choice first clears the stored image path, so the only image
                // that can remain set is one picked in this same call.
                String imBg = this.dayCounterItem.getImBg();
                if (imBg != null && !imBg.isEmpty()) {
                    this.dayCounterItem.setImBg("");

                    // The old path goes to the background task unless it is still the one saved on
                    // the live widget item; with no widgetInfo it always goes.
                    if (this.widgetInfo == null || !imBg.equals(((ItemWidgetDayCounter) this.item).getImBg())) {
                        new Thread(new TaskRunnable(3, this, imBg)).start();
                    }
                }
                String str = colorSelection.imageUrl;
                // A selection without an imageUrl sets color1 to color3 from its three config
                // values; otherwise only the image path is stored and the colors keep their
                // previous values.
                if (str == null || str.isEmpty()) {
                    this.dayCounterItem.setColor1(colorConfig.cS);
                    this.dayCounterItem.setColor2(colorConfig.cC);
                    this.dayCounterItem.setColor3(colorConfig.cE);
                } else {
                    this.dayCounterItem.setImBg(str);
                }
            } else if (i2 == R.string.tv_color) {

                // Text color takes only the first config value.
                this.dayCounterItem.setColorText(colorConfig.cS);
            }
            refreshPreview();

        }

    }

    /**
     * The font is stored only while the font tab is active, but the preview is redrawn in every
     * case.
     */
    @Override
    public final void onFontPicked(String str) {
        if (this.tabIndex == R.string.font) {
            this.dayCounterItem.setFont(str);
        }
        refreshPreview();
    }

    /**
     * For a new item: dayCounterItem is the item itself, so edits change it directly, and
     * widgetInfo is not set here. item must be assigned before showPreview, which sizes the
     * preview from item.getSizeView().
     */
    @Override
    public final void bindItem(ItemWidget itemWidget) {

        this.item = itemWidget;
        showPreview();
        this.dayCounterItem = (ItemWidgetDayCounter) itemWidget;
        refreshPreview();
        // Opens on the background-color tab so the list is filled on first display.
        onTabSelected(R.string.bg_color);
        loadAvatars();
    }

    /**
     * For a placed widget: the base sets widgetInfo and item and shows the preview, then edits go
     * to a separate ItemWidgetDayCounter built from the widget's item until onApply.
     */
    @Override
    public final void bindWidget(WidgetItemView widgetItemView) {
        super.bindWidget(widgetItemView);
        this.dayCounterItem = new ItemWidgetDayCounter((ItemWidgetDayCounter) widgetItemView.getApps());
        refreshPreview();
        onTabSelected(R.string.bg_color);
        loadAvatars();
    }

    /**
     * Sorts a tap by view. An avatar button starts an image pick with tab id 300, and view 5444
     * opens a rename dialog seeded with the current content. Any other view opens a date picker.
     */
    public final void onViewClick(View view) {
        if (view == this.avatarView1 || view == this.avatarView2) {
            // Must be recorded before the pick starts, because onAvatarPicked reads it later to
            // choose ava1 or ava2.
            this.selectedAvatarView = view;

            checkPermissionAndSelect(300, this.item.getSizeView());
        } else if (view.getId() == 5444) {
            new RenameDialog(getContext(), dayCounterItem.getContent(), new CountdownTextListener(this, 1)).show();
        } else {

            // The picker opens on today's date, and setMinDate with a second current Calendar
            // makes earlier days unselectable.
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new ReminderPickerListener(this), Calendar.getInstance());

            Calendar dayCounterCalendar = Calendar.getInstance();
            Calendar calendarPicker = (Calendar) dayCounterCalendar.clone();
            datePickerDialog.setMinDate(calendarPicker);

            datePickerDialog.setAccentColor(Color.parseColor("#FF5722"));
            datePickerDialog.setOkColor(Color.parseColor("#FF5722"));
            datePickerDialog.setCancelColor(Color.parseColor("#FF5722"));
            // The cast requires this view's context to be a LauncherActivity, whose fragment
            // manager hosts the dialog.
            datePickerDialog.show(((LauncherActivity) getContext()).getSupportFragmentManager(), "Datepickerdialog");
        }
    }

    /**
     * Shows each avatar as a circle-cropped Glide image from its stored path, or the add-avatar
     * placeholder when the path is null or empty.
     */
    public final void loadAvatars() {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
        String ava1 = this.dayCounterItem.getAva1();
        ImageView imageView = this.avatarView1;
        if (ava1 == null || this.dayCounterItem.getAva1().isEmpty()) {
            imageView.setImageResource(R.drawable.ic_add_avatar);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(this.dayCounterItem.getAva1()).apply(requestOptions).into(imageView);
        }
        String ava2 = this.dayCounterItem.getAva2();
        ImageView imageView2 = this.avatarView2;
        if (ava2 == null || this.dayCounterItem.getAva2().isEmpty()) {
            imageView2.setImageResource(R.drawable.ic_add_avatar);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(this.dayCounterItem.getAva2()).apply(requestOptions).into(imageView2);
        }

    }

    /**
     * Redraws the whole preview bitmap from size, style and the fields of dayCounterItem, so each
     * edit calls it afterwards.
     */
    public final void refreshPreview() {
        this.previewImage.setImageBitmap(WidgetRenderUtils.renderDayCounter(getContext(), this.item.getSizeView(), this.dayCounterItem.getStyle(), this.dayCounterItem));
        // Only some styles show the avatars
        if ((this.dayCounterItem.getStyle() == 1 || this.dayCounterItem.getStyle() == 5) || (this.dayCounterItem.getStyle() == 6 || this.dayCounterItem.getStyle() == 8)) {
            this.avatarView1.setVisibility(View.VISIBLE);
        } else {
            this.avatarView1.setVisibility(View.GONE);
        }
        // Avatar 2 shows only for styles 1 and 5, so style 6 or 8 shows just the first button and
        // any other style shows neither.
        if (this.dayCounterItem.getStyle() == 1 || this.dayCounterItem.getStyle() == 5) {
            this.avatarView2.setVisibility(View.VISIBLE);
        } else {
            this.avatarView2.setVisibility(View.GONE);
        }

    }
}
