/*
 * Edits a countdown widget: its background, style, icon, fonts, text color, avatar image, content
 * text and target date. The constructor adds an avatar button and two small buttons to the root
 * layout, and all three send clicks to handleClick. That method opens the image pick, a rename
 * dialog or a date picker. Picks come back through CountdownPickerListener and
 * CountdownTextListener, change the working widget and call refreshPreview. onApply copies the
 * edits onto the placed widget and deletes a replaced background file on a new thread through
 * TaskRunnable kind 2.
 */
package app.widget.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorItem;
import app.dragview.WidgetItemView;
import app.dragview.WidgetPreview;
import app.picker.adapter.IconAdapter;
import app.picker.adapter.WidgetPreviewAdapter;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.dialog.RenameDialog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ios.launcher.launcherios.iphone.R;

import java.util.Calendar;

public final class CountdownEditor extends WidgetEditView {
    public static final int defaultId;

    public IconAdapter iconAdapter;
    public WidgetPreviewAdapter styleAdapter;
    /**
     * Working widget that the pickers change: the item itself after bindItem, a new object built
     * from the placed widget after bindWidget.
     */
    public ItemWidgetCountdown widget;
    /**
     * Avatar button; refreshPreview shows it only for styles 2 and 5.
     */
    public final ImageView avatarView;

    static {
        defaultId = 0;
    }

    public CountdownEditor(Context context) {
        super(context);
        this.icon.setImageResource(R.mipmap.ic_launcher);
        this.titleText.setText(R.string.countdown);
        this.changeButton.setBackgroundResource(R.drawable.sel_add_widget_org_red);

        // These string ids label the tabs, and onTabSelected and the picker callbacks branch on
        // the same ids.
        int[] tabConfigs = new int[]{R.string.bg_color, R.string.setting_style_option, R.string.icon,
                R.string.font, R.string.font_2, R.string.tv_color};
        this.setTextToTab(tabConfigs);

        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // Button sizes come from the screen width with integer division: on a 1080 px wide screen
        // the side is 9 * 1080 / 100 = 97 px, the margin is 1080 / 50 = 21 px and the padding is
        // 1080 / 90 = 12 px.
        int avatarSize = 9 * screenWidth / 100;
        this.avatarView = new ImageView(context);
        this.avatarView.setBackgroundResource(R.drawable.bg_avatar);
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        RelativeLayout.LayoutParams avatarLp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        int margin = screenWidth / 50;
        avatarLp.setMargins(margin, 0, 0, margin);
        // Rule 2 is RelativeLayout.ABOVE, so the avatar sits just above the tab bar, inset by the
        // margin at the left and bottom.
        avatarLp.addRule(2, this.tabBar.getId());
        this.root.addView(avatarView, avatarLp);

        // Edit content button
        ImageView editBtn = new ImageView(context);
        // handleClick finds this button by id 5444, so this id and the check there have to match.
        editBtn.setId(5444);
        int padding = screenWidth / 90;
        editBtn.setPadding(padding, padding, padding, padding);
        editBtn.setImageResource(R.drawable.ic_edit_content);
        editBtn.setOnClickListener(new EditContentClickListener(this));
        RelativeLayout.LayoutParams editLp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        editLp.setMargins(margin, margin, 0, 0);
        // Rule 3 is RelativeLayout.BELOW, which places the button under the view with id 600.
        editLp.addRule(3, 600);
        this.root.addView(editBtn, editLp);

        // Timer pick button
        ImageView timerBtn = new ImageView(context);
        // handleClick never tests id 5445: any click that is neither the avatar nor id 5444 opens
        // the date picker.
        timerBtn.setId(5445);
        timerBtn.setPadding(padding, padding, padding, padding);
        timerBtn.setImageResource(R.drawable.ic_timer_pick);
        timerBtn.setOnClickListener(new TimerPickClickListener(this));
        RelativeLayout.LayoutParams timerLp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        timerLp.setMargins(0, margin, margin, 0);
        timerLp.addRule(3, 600);
        // Rule 21 is RelativeLayout.ALIGN_PARENT_END, which puts the timer button at the end edge,
        // across from the edit button.
        timerLp.addRule(21);
        this.root.addView(timerBtn, timerLp);
    }

    @Override
    public final void onTabSelected(int tabId) {
        super.onTabSelected(tabId);
        RecyclerView rv = this.list;
        if (tabId == R.string.setting_style_option) {
            // Each adapter is made on the first visit to its tab and then reused. Both get a
            // CountdownPickerListener to receive the picked style or icon.
            if (this.styleAdapter == null) {
                this.styleAdapter = new WidgetPreviewAdapter(this.widget, this.item.getSizeView(),
                        new CountdownPickerListener(this));
            }
            rv.setAdapter(this.styleAdapter);
            // Size view 8 shows the styles in 2 vertical columns and other sizes in 3; the icon
            // tab below uses 6.
            if (this.item.getSizeView() == 8) {
                rv.setLayoutManager(new GridLayoutManager(this.getContext(), 2, 1, false));
            } else {
                rv.setLayoutManager(new GridLayoutManager(this.getContext(), 3, 1, false));
            }
        } else if (tabId == R.string.icon) {
            if (this.iconAdapter == null) {
                this.iconAdapter = new IconAdapter(this.getContext(), new CountdownPickerListener(this));
            }
            rv.setAdapter(this.iconAdapter);
            rv.setLayoutManager(new GridLayoutManager(this.getContext(), 6, 1, false));
        }
    }

    @Override
    public final void onApply() {
        super.onApply();
        if (this.widgetInfo != null) {
            // The old background is read before apply overwrites it. A non-empty path that differs
            // from the new one is deleted on a new thread, for example a.png replaced by colors
            // (an empty path).
            String oldBg = ((ItemWidgetCountdown) this.item).getImBg();
            ((ItemWidgetCountdown) this.item).apply(this.widget);
            ((WidgetPreview) this.widgetInfo).updatePreview();
            if (oldBg != null && !oldBg.isEmpty() && !oldBg.equals(this.widget.getImBg())) {
                new Thread(new TaskRunnable(2, this, oldBg)).start();
            }
        }
    }

    @Override
    public final void onAvatarPicked(String avatarUrl) {
        super.onAvatarPicked(avatarUrl);
        // A null url is ignored. Otherwise the url is stored as ava1, the avatar button is
        // reloaded and the preview is redrawn.
        if (avatarUrl != null) {
            this.widget.setAva1(avatarUrl);
            this.loadAvatar();
            this.refreshPreview();
        }
    }

    @Override
    public final void onColorPicked(int tab, ColorItem colorItem) {
        super.onColorPicked(tab, colorItem);
        if (colorItem != null) {
            if (this.tabIndex == R.string.bg_color) {
                String oldBg = this.widget.getImBg();
                // An image already in the working widget is cleared first. Its file is deleted at
                // once unless the item still holds the same path; in that case onApply deletes it
                // after applying.
                if (oldBg != null && !oldBg.isEmpty()) {
                    this.widget.setImBg("");
                    if (this.widgetInfo == null || !oldBg.equals(((ItemWidgetCountdown) this.item).getImBg())) {
                        new Thread(new TaskRunnable(2, this, oldBg)).start();
                    }
                }
                String newBg = colorItem.imageUrl;
                // An image url wins over colors; without one, the three config colors are set and
                // the background stays empty.
                if (newBg != null && !newBg.isEmpty()) {
                    this.widget.setImBg(colorItem.imageUrl);
                } else {
                    this.widget.setColor1(colorItem.config.cS);
                    this.widget.setColor2(colorItem.config.cC);
                    this.widget.setColor3(colorItem.config.cE);
                }
            } else if (this.tabIndex == R.string.tv_color) {
                // The text color takes only the config's cS value.
                this.widget.setColorText(colorItem.config.cS);
            }
            this.refreshPreview();
        }
    }

    @Override
    public final void onFontPicked(String font) {
        // Only the font tab sets the main font; any other active tab, such as font_2, sets font1.
        if (this.tabIndex == R.string.font) {
            this.widget.setFont(font);
        } else {
            this.widget.setFont1(font);
        }
        this.refreshPreview();
    }

    @Override
    public final void bindItem(ItemWidget item) {
        this.item = item;
        this.showPreview();
        // widget is the given item itself, so edits go straight into it. loadAvatar runs last
        // because it reads widget.
        this.widget = (ItemWidgetCountdown) item;
        this.refreshPreview();
        this.onTabSelected(R.string.bg_color);
        this.loadAvatar();
    }

    @Override
    public final void bindWidget(WidgetItemView widgetItem) {
        super.bindWidget(widgetItem);
        // Edits go to this new object and reach the placed widget only when onApply calls apply.
        this.widget = new ItemWidgetCountdown((ItemWidgetCountdown) widgetItem.getApps());
        this.refreshPreview();
        this.onTabSelected(R.string.bg_color);
        this.loadAvatar();
    }

    public final void handleClick(View view) {
        // The branch order matters: the avatar is matched by identity, the edit button by id 5444,
        // and every other view, here the timer button, falls through to the date picker.
        if (view == this.avatarView) {
            this.checkPermissionAndSelect(300, this.item.getSizeView());
        } else if (view.getId() == 5444) {
            // The rename dialog opens with the current content. CountdownTextListener type 0
            // stores the entry cut to 23 characters.
            new RenameDialog(this.getContext(), this.widget.getContent(), new CountdownTextListener(this, 0)).show();
        } else {
            DatePickerDialog dialog = DatePickerDialog.newInstance(new CountdownPickerListener(this), Calendar.getInstance());
            // Date limit of the picker: one day from now
            Calendar tomorrow = Calendar.getInstance();
            // The same time tomorrow.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            // setMinDate gets a copy, so later changes to tomorrow can't move the limit; days
            // before tomorrow can't be picked.
            Calendar limit = (Calendar) tomorrow.clone();
            dialog.setMinDate(limit);

            dialog.setAccentColor(Color.parseColor("#FF5722"));
            dialog.setOkColor(Color.parseColor("#FF5722"));
            dialog.setCancelColor(Color.parseColor("#FF5722"));
            // The cast requires the view's context to be a LauncherActivity, whose support
            // fragment manager shows the dialog.
            dialog.show(((LauncherActivity) this.getContext()).getSupportFragmentManager(), "Datepickerdialog");
        }
    }

    public final void loadAvatar() {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
        // A null or empty ava1 shows the add-avatar icon. Otherwise Glide loads the url into the
        // button, cropped to a circle.
        if (this.widget.getAva1() != null && !this.widget.getAva1().isEmpty()) {
            com.bumptech.glide.Glide.with(this.getContext()).load(this.widget.getAva1()).apply(options).into(this.avatarView);
        } else {
            this.avatarView.setImageResource(R.drawable.ic_add_avatar);
        }
    }

    public final void refreshPreview() {
        this.previewImage.setImageBitmap(com.bumptech.glide.d_2.r(this.getContext(),
                this.item.getSizeView(), this.widget.getStyle(), this.widget));
        int style = this.widget.getStyle();
        // The avatar button shows only for styles 2 and 5. It is GONE otherwise, so it takes no
        // layout space.
        if (style == 2 || this.widget.getStyle() == 5) {
            this.avatarView.setVisibility(View.VISIBLE);
        } else {
            this.avatarView.setVisibility(View.GONE);
        }
    }
}
