/*
 * Edits a color clock widget's style, background, text color and fonts, and shows each change as a
 * rendered preview bitmap. bindItem edits the given item in place, while bindWidget works on a new
 * object built from a placed widget, and onApply later copies those edits onto the placed widget.
 * The tab, color and font callbacks change the working widget and redraw the preview. Background
 * image files that are no longer used are deleted on new threads through TaskRunnable kind 1.
 */
package app.widget.editor;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorItem;
import app.dragview.WidgetItemView;
import app.dragview.WidgetPreview;
import app.picker.adapter.WidgetPreviewAdapter;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock;

import ios.launcher.launcherios.iphone.R;

public final class ColorClockEditor extends WidgetEditView {
    public static final int defaultId;

    public WidgetPreviewAdapter styleAdapter;
    /**
     * Working widget that the pickers change: the same object as item after bindItem, a separate
     * one after bindWidget.
     */
    public ItemWidgetColorClock widget;

    static {
        defaultId = 0;
    }

    public ColorClockEditor(Context context) {
        super(context);
    }

    @Override
    public final void onTabSelected(int tabId) {
        super.onTabSelected(tabId);
        if (tabId == R.string.setting_style_option) {
            // The style adapter is made on the first visit to the style tab and reused after that.
            if (this.styleAdapter == null) {
                this.styleAdapter = new WidgetPreviewAdapter(this.widget, this.item.getSizeView(), new ActivityHolder(this, 1));
            }
            RecyclerView rv = this.list;
            rv.setAdapter(this.styleAdapter);
            // Size view 8 lists the styles in 2 vertical columns; any other size uses 3.
            if (this.item.getSizeView() == 8) {
                rv.setLayoutManager(new GridLayoutManager(this.getContext(), 2, 1, false));
                return;
            } else {
                rv.setLayoutManager(new GridLayoutManager(this.getContext(), 3, 1, false));
            }
        }
    }

    @Override
    public final void onColorPicked(int tab, ColorItem colorItem) {
        super.onColorPicked(tab, colorItem);
        if (colorItem != null) {
            if (this.tabIndex == R.string.bg_color) {
                String oldBg = this.widget.getImBg();
                // The old background image path is cleared and its file deleted on a new thread,
                // so the UI thread never waits on disk. A file the bound widget view still shows is
                // deleted only in onApply.
                if (oldBg != null && !oldBg.isEmpty()) {
                    this.widget.setImBg("");
                    if (this.widgetInfo == null
                            || !oldBg.equals(((ItemWidgetColorClock) this.widgetInfo.getApps()).getImBg())) {
                        new Thread(new TaskRunnable(1, this, oldBg)).start();
                    }
                }
                String newBg = colorItem.imageUrl;
                // A picked image wins over colors. With no image url the three config colors are
                // set, and the background stays empty from the clearing above.
                if (newBg != null && !newBg.isEmpty()) {
                    this.widget.setImBg(colorItem.imageUrl);
                } else {
                    this.widget.setColor1(colorItem.config.cS);
                    this.widget.setColor2(colorItem.config.cC);
                    this.widget.setColor3(colorItem.config.cE);
                }
            } else if (this.tabIndex == R.string.tv_color) {
                this.widget.setColorText(colorItem.config.cS);
            }
            this.refreshPreview();
        }
    }

    @Override
    public final void onFontPicked(String font) {
        // Only the font tab sets the main font; any other active tab, such as the second font tab,
        // sets font1.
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
        this.widget = (ItemWidgetColorClock) item;
        // refreshPreview reads widget, so it has to run after the assignment above.
        this.refreshPreview();
        this.onTabSelected(R.string.bg_color);
    }

    @Override
    public final void bindWidget(WidgetItemView widgetItem) {
        super.bindWidget(widgetItem);
        this.widget = new ItemWidgetColorClock((ItemWidgetColorClock) widgetItem.getApps());
        this.refreshPreview();
        this.onTabSelected(R.string.bg_color);
    }

    public final void refreshPreview() {
        this.previewImage.setImageBitmap(com.bumptech.glide.ClockWidgetRenderer.renderClockBitmap(this.getContext(),
                this.item.getSizeView(), this.widget.getStyle(), this.widget));
    }

    @Override
    public final void onApply() {
        super.onApply();
        if (this.widgetInfo != null) {
            ItemWidgetColorClock applied = (ItemWidgetColorClock) this.widgetInfo.getApps();
            // The old path is read before apply overwrites it, so the file that is no longer used
            // can still be found afterwards.
            String oldBg = applied.getImBg();
            applied.apply(this.widget);
            ((WidgetPreview) this.widgetInfo).updatePreview();
            // Example: an applied background a.png that is replaced by b.png, or by colors (an
            // empty path), gets a.png deleted; an unchanged or empty old path deletes nothing.
            if (oldBg != null && !oldBg.isEmpty() && !oldBg.equals(this.widget.getImBg())) {
                new Thread(new TaskRunnable(1, this, oldBg)).start();
            }
        }
    }
}
