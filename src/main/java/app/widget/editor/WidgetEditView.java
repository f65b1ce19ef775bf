/*
 * Abstract slide-up panel for editing a home-screen widget. The constructor builds a header with
 * icon, title and close button, a preview card, a tab bar, a picker list and an apply button. A
 * subclass registers its tabs through setTextToTab. bindItem or bindWidget then supplies the item,
 * and showPreview slides the panel up. onTabSelected swaps the shared RecyclerView between color,
 * font and avatar adapters, and a null avatar or color pick turns into an image pick via
 * checkPermissionAndSelect. onApply and dismiss slide the panel down; parentView, host and
 * previewBackground are read but never assigned here, so they must be set before those calls.
 */
package app.widget.editor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dragview.WidgetItemView;
import app.picker.adapter.AvatarAdapter;
import app.picker.adapter.ColorAdapter;
import app.picker.adapter.FontAdapter;
import app.color.ColorItem;
import kotlin.jvm.internal.Intrinsics;
import app.widget.setup.WidgetPreviewCard;

import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.customView.OnTabSelectedListener;
import com.zentelin.launcherios.customView.TabBar;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.launcher.LauncherViewCallback;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.service.ServiceGestureAdapter;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.SwipeTouchListener;
import com.zentelin.launcherios.view.ViewMarker;
import com.zentelin.launcherios.widget.editwidget.ViewRemovalTask;
import com.karumi.dexter.Dexter;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public abstract class WidgetEditView extends RelativeLayout implements OnTabSelectedListener {
    public final ImageView previewImage;
    public final RecyclerView list;
    public final RelativeLayout root;
    public final TabBar tabBar;
    public final TextM titleText;
    public final CardView previewCard;
    public final ImageView icon;
    public final LinearLayout changeButton;

    /**
     * Read by showPreview, dismiss and onApply for its height, page state and widgetDetail, so it
     * must be set first.
     */
    public HomeScreenView parentView;
    /**
     * Reached through host.page.orgResult to get the LauncherActivity that runs image picks.
     */
    public HomeScreenCallback host;
    /**
     * Null while editing a new item; bindWidget sets it, and onApply uses that to tell the two
     * cases apart.
     */
    public WidgetItemView widgetInfo;
    /**
     * String resource id of the active tab; it starts at 0, so the first real tab always counts as
     * a change.
     */
    public int tabIndex;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    public AvatarAdapter avatarAdapter;
    /**
     * Read by showPreview, onAvatarPicked and onColorPicked for its size, so it must be set before
     * they run.
     */
    public ItemWidget item;

    public WidgetEditView(Context context) {
        super(context);
        setOnTouchListener(new SwipeTouchListener(context, new ServiceGestureAdapter(this, 2)));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.root = new RelativeLayout(context);
        this.root.setBackground(LauncherUtils.createTopRoundedDrawable(-1, (screenWidth * 21) / 100));
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // On a 1080 px screen the panel starts 1080 / 6 = 180 px below the top.
        layoutParams.setMargins(0, screenWidth / 6, 0, 0);
        addView(this.root, layoutParams);
        float screenWidthFloat = (float) screenWidth;
        // marginSmall is 5.6% of width and the icon 2/25 of it: 60 px and 86 px on a 1080 px
        // screen.
        int marginSmall = (int) ((screenWidthFloat * 5.6f) / 100.0f);
        int iconSize = (screenWidth * 2) / 25;
        CardView cardView = new CardView(context);
        cardView.setCardElevation((screenWidthFloat * 1.5f) / 100.0f);
        // Corner radius is 42/180 of the icon size, about 20 px for an 86 px icon.
        cardView.setRadius(((float) iconSize) * 42.0f / 180.0f);
        // This id is set before any rule reads cardView.getId(); DayCounterEditView also places
        // buttons BELOW id 600.
        cardView.setId(600);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        int marginVal = (screenWidth * 3) / 100;
        iconParams.setMargins(marginSmall, marginSmall, (marginSmall * 3) / 4, marginVal);
        this.root.addView(cardView, iconParams);
        this.icon = new ImageView(context);
        this.icon.setId(599);
        this.icon.setImageResource(R.mipmap.ic_launcher);
        cardView.addView(this.icon, -1, -1);
        this.titleText = new TextM(context);
        // -16777216 is opaque black as an ARGB int; text size unit 0 means pixels.
        this.titleText.setTextColor(-16777216);
        this.titleText.setGravity(Gravity.CENTER_VERTICAL);
        this.titleText.setText(R.string.app_name);
        this.titleText.setTextSize(0, (screenWidthFloat * 3.5f) / 100.0f);
        LayoutParams titleParams = new LayoutParams(-2, -1);
        // Rules 17, 6 and 8 are END_OF, ALIGN_TOP and ALIGN_BOTTOM, so the title sits after the
        // icon and spans its height.
        titleParams.addRule(17, cardView.getId());
        titleParams.addRule(6, cardView.getId());
        titleParams.addRule(8, cardView.getId());
        this.root.addView(this.titleText, titleParams);
        ImageView closeBtn = new ImageView(context);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        closeBtn.setBackgroundResource(R.drawable.bg_im_close);
        closeBtn.setImageResource(R.drawable.ic_close_widget);
        int closeBtnSize = (screenWidth * 3) / 50;
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(closeBtnSize, closeBtnSize);
        // Rule 21 is ALIGN_PARENT_END; the button is 3/50 of width square, 64 px at 1080.
        closeBtnParams.addRule(21);
        closeBtnParams.setMargins(0, marginSmall, marginSmall, 0);
        this.root.addView(closeBtn, closeBtnParams);
        this.changeButton = new LinearLayout(context);
        // This id lets the list be pinned ABOVE the button.
        this.changeButton.setId(603);
        this.changeButton.setOrientation(LinearLayout.HORIZONTAL);
        this.changeButton.setOnClickListener(new ApplyClickListener(this));
        this.changeButton.setBackgroundResource(R.drawable.sel_add_widget_org);
        this.changeButton.setGravity(Gravity.CENTER);
        LayoutParams changeBtnParams = new LayoutParams(-1, (screenWidth * 13) / 100);
        if (LauncherUtils.isNavigationBarShown(context)) {
            // With a navigation bar shown the bottom margin doubles: 120 px instead of 60 at 1080
            // px width.
            changeBtnParams.setMargins(marginSmall, marginVal, marginSmall, marginSmall * 2);
        } else {
            changeBtnParams.setMargins(marginSmall, marginVal, marginSmall, marginSmall);
        }
        // Rule 12 is ALIGN_PARENT_BOTTOM; the button is 13% of width tall.
        changeBtnParams.addRule(12);
        this.root.addView(this.changeButton, changeBtnParams);
        ImageView editIcon = new ImageView(context);
        editIcon.setImageResource(R.drawable.ic_edit);
        int editIconSize = (int) ((screenWidthFloat * 4.4f) / 100.0f);
        this.changeButton.addView(editIcon, editIconSize, editIconSize);
        TextM changeText = new TextM(context);
        changeText.setTextSize(0, (screenWidthFloat * 4.0f) / 100.0f);
        changeText.setTextColor(-1);
        changeText.setText(R.string.change_widget);
        int textPad = (int) ((screenWidthFloat * 1.6f) / 100.0f);
        changeText.setPadding(textPad, 0, textPad, 0);
        this.changeButton.addView(changeText, -2, -2);
        RelativeLayout previewParent = new RelativeLayout(context);
        previewParent.setId(602);
        // Full width and half the screen width tall, BELOW (rule 3) the header icon; showPreview
        // later sizes and centers the card inside it.
        LayoutParams previewParams = new LayoutParams(-1, screenWidth / 2);
        previewParams.addRule(3, cardView.getId());
        this.root.addView(previewParent, previewParams);
        this.previewCard = new CardView(context);
        this.previewCard.setCardBackgroundColor(-1);
        this.previewCard.setRadius(screenWidthFloat / 21.6f);
        this.previewCard.setCardElevation(screenWidthFloat / 17.0f);
        previewParent.addView(this.previewCard, -2, -2);
        this.previewImage = new ImageView(context);
        this.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.previewCard.addView(this.previewImage, -1, -1);
        int tabMargin = screenWidth / 50;
        this.tabBar = new TabBar(context);
        this.tabBar.selectedIndex = -1;
        this.tabBar.setOrientation(LinearLayout.HORIZONTAL);
        this.tabBar.setId(601);
        this.tabBar.setBackground(LauncherUtils.createRoundedRectDrawable(screenWidthFloat / 4.0f, Color.parseColor("#eeeeee")));
        LayoutParams tabBarParams = new LayoutParams(-1, (screenWidth * 11) / 100);
        tabBarParams.addRule(3, previewParent.getId());
        tabBarParams.setMargins(tabMargin, 0, tabMargin, tabMargin);
        this.root.addView(this.tabBar, tabBarParams);
        this.list = new RecyclerView(context);
        LayoutParams listParams = new LayoutParams(-1, -1);
        // The list sits BELOW the tab bar and ABOVE (rule 2) the apply button, so it fills the
        // space between them.
        listParams.addRule(3, this.tabBar.getId());
        listParams.addRule(2, this.changeButton.getId());
        this.root.addView(this.list, listParams);
    }

    /**
     * Used only when parentView.getPageShow() is nonzero, so it must be set before showPreview or
     * dismiss runs in that case.
     */
    public LazyBlurImageView previewBackground;

    /**
     * The argument is compared against string resource ids, the values setTextToTab stores; a call
     * with the already active id does nothing.
     */
    @Override
    public void onTabSelected(int position) {
        if (tabIndex == position) {
            return;
        }
        tabIndex = position;
        RecyclerView recyclerView = list;
        if (position == R.string.bg_color) {
            // Both color branches share this one field, so whichever color tab opens first fixes
            // the constructor flag and listener mode; later color tabs reuse that adapter.
            if (colorAdapter == null) {
                colorAdapter = new ColorAdapter(getContext(), false, new CountdownTextListener(this, 0));
            }
            // Adapter and layout are replaced only when the list shows something else, so moving
            // between color tabs keeps the same five-column grid.
            if (recyclerView.getAdapter() != colorAdapter) {
                recyclerView.setAdapter(colorAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5, 1, false));
            }
            ArrayList arrayList = colorAdapter.displayItems;
            // The visible items are refilled from pickerItems only when the count differs, for
            // example after a text-color tab loaded defaultItems of another length.
            if (arrayList.size() != colorAdapter.pickerItems.size()) {
                arrayList.clear();
                arrayList.addAll(colorAdapter.pickerItems);
                colorAdapter.notifyDataSetChanged();
            }
        } else if (position == R.string.tv_color || position == R.string.today || position == R.string.other) {
            if (colorAdapter == null) {
                colorAdapter = new ColorAdapter(getContext(), true, new CountdownTextListener(this, 1));
            }
            if (recyclerView.getAdapter() != colorAdapter) {
                recyclerView.setAdapter(colorAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5, 1, false));
            }
            ArrayList arrayList = colorAdapter.displayItems;
            // Same check as above, filling from defaultItems instead.
            if (arrayList.size() != colorAdapter.defaultItems.size()) {
                arrayList.clear();
                arrayList.addAll(colorAdapter.defaultItems);
                colorAdapter.notifyDataSetChanged();
            }
        } else if (position == R.string.font || position == R.string.font_2) {
            if (fontAdapter == null) {
                fontAdapter = new FontAdapter(getContext(), new CountdownTextListener(this, 2));
            }
            // Font and avatar adapters are set on every visit, on grids of 3 and 5 columns.
            recyclerView.setAdapter(fontAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        } else if (position == R.string.avatar) {
            if (avatarAdapter == null) {
                avatarAdapter = new AvatarAdapter(getContext(), new CountdownTextListener(this, 3));
            }
            recyclerView.setAdapter(avatarAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5, 1, false));
        }
    }

    /**
     * Always dismisses. A null widgetInfo marks a new item, so the parent's widgetDetail card gets
     * onWidgetReady, and checkNotNull throws if that card is absent.
     */
    public void onApply() {
        dismiss();
        if (widgetInfo == null) {
            WidgetPreviewCard widgetPreview = parentView.widgetDetail;
            Intrinsics.checkNotNull(widgetPreview);
            widgetPreview.onWidgetReady();
        }
    }

    /**
     * Slides the panel down by the parent's height over 400 ms and resets any scale; the
     * background fades out only when the page state is nonzero. ViewRemovalTask runs when the
     * slide ends.
     */
    public final void dismiss() {
        if (parentView.getPageShow() != 0) {
            previewBackground.animate().alpha(0.0f).setDuration(400L).start();
        }
        root.animate().scaleX(1.0f).scaleY(1.0f).translationY(parentView.getHeight()).setDuration(400L).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(new ViewRemovalTask(this, 4)).start();
    }

    /**
     * A null avatar means choose an image instead, with tab id 302 and the item's size;
     * DayCounterEditView calls this first and handles non-null values itself.
     */
    public void onAvatarPicked(String str) {
        if (str == null) {
            checkPermissionAndSelect(302, item.getSizeView());
        }
    }

    /**
     * A null color selection likewise starts an image pick, with tab id 301.
     */
    public void onColorPicked(int i, ColorItem colorSelection) {
        if (colorSelection == null) {
            checkPermissionAndSelect(301, item.getSizeView());
        }
    }

    public abstract void onFontPicked(String str);

    /**
     * Sets the activity's cropMode to size, then calls pickImage(tabId). Below API 29 it first
     * asks for storage permission through Dexter, and StoragePermissionListener does the same two
     * steps on a grant.
     */
    public final void checkPermissionAndSelect(int tabId, int size) {
        // Storage permission is only requested below Android 10
        if (Build.VERSION.SDK_INT >= 29) {
            // host.page.orgResult must be non-null and a LauncherViewCallback, or the check or the
            // cast throws.
            ViewMarker orgResult = host.page.orgResult;
            Intrinsics.checkNotNull(orgResult);
            LauncherActivity activity = ((LauncherViewCallback) orgResult).activity;
            activity.cropMode = size;
            activity.pickImage(tabId);
            return;
        }
        Dexter.withContext(getContext()).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new StoragePermissionListener(this, tabId, size)).check();
    }

    /**
     * Sizes the square preview card from the item's size, then slides the panel up from the
     * parent's height to 0 over 400 ms, the reverse of dismiss.
     */
    public final void showPreview() {
        RelativeLayout.LayoutParams params;
        int previewSize;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float widgetSize;
        // Size 8 takes 75.7% of width, 16 takes 45%, and any other size 35%: on 1080 px that is
        // 817, 486 and 378 px after truncation.
        if (item.getSizeView() == 8) {
            widgetSize = (((float) screenWidth) * 7.57f) / 10.0f;
        } else if (item.getSizeView() == 16) {
            widgetSize = (((float) screenWidth) * 4.5f) / 10.0f;
        } else {
            widgetSize = (((float) screenWidth) * 3.5f) / 10.0f;
        }
        previewSize = (int) widgetSize;

        params = new RelativeLayout.LayoutParams(previewSize, previewSize);
        // Rule 13 is CENTER_IN_PARENT.
        params.addRule(13);
        previewCard.setLayoutParams(params);
        View editPanel = this.root;
        editPanel.setTranslationY(parentView.getHeight());
        editPanel.animate().translationY(0.0f).setDuration(400L).setInterpolator(new DecelerateInterpolator(1.3f)).start();

        // With a nonzero page state the background is made visible and faded from 0 to 1 over the
        // same 400 ms.
        if (parentView.getPageShow() != 0) {
            if (previewBackground.getVisibility() == View.GONE) {
                previewBackground.setVisibility(View.VISIBLE);
            }
            previewBackground.setAlpha(0.0f);
            previewBackground.animate().alpha(1.0f).setDuration(400L).start();
        }
    }

    public abstract void bindItem(ItemWidget itemWidget);

    /**
     * widgetInfo is set first, which marks the edit as one of a placed widget for onApply; item
     * comes from the widget's getApps().
     */
    public void bindWidget(WidgetItemView widgetInfo) {
        this.widgetInfo = widgetInfo;
        item = (ItemWidget) widgetInfo.getApps();
        showPreview();
    }

    /**
     * Builds one bold, centered TextView per string id with weight 1, so the tabs share the bar
     * width equally; view ids run 1 to n in order.
     */
    public void setTextToTab(int[] strArr) {
        TabBar tabBar = this.tabBar;
        tabBar.tabIds = strArr;
        tabBar.tabListener = this;
        int sw = tabBar.getResources().getDisplayMetrics().widthPixels;
        int screenPadding = sw / 100;
        tabBar.setPadding(screenPadding, screenPadding, screenPadding, screenPadding);
        tabBar.tabViews = new TextView[strArr.length];
        int i = 0;
        while (i < strArr.length) {
            tabBar.tabViews[i] = new TextView(tabBar.getContext());
            tabBar.tabViews[i].setText(strArr[i]);
            // Text is 4% of width in pixels, 43 px at 1080.
            tabBar.tabViews[i].setTextSize(0, sw * 4 / 100);
            TextView textView = tabBar.tabViews[i];
            // Style 1 is Typeface.BOLD, keeping the current family.
            textView.setTypeface(textView.getTypeface(), 1);
            tabBar.tabViews[i].setGravity(Gravity.CENTER);
            tabBar.tabViews[i].setId(i + 1);

            tabBar.tabViews[i].setOnClickListener(tabBar);
            tabBar.addView(tabBar.tabViews[i], new LinearLayout.LayoutParams(-2, -1, 1.0f));
            i++;
        }
        // Runs after the loop, so every tab view exists when the first tab is selected.
        tabBar.select(0);
    }
}
