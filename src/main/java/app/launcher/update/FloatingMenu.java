/*
 * Floating menu overlay that enlarges an app icon and pops a vertical menu next to it, then
 * reverses both when tapped. The constructor sizes both children from the screen width and leaves
 * menuLayout transparent and shrunk, so it stays hidden until MenuPositionListener places and
 * reveals it using scaleFactor and menuLayout. A tap on the overlay or on menuIcon calls closeMenu
 * with a WidgetUpdateTask, which runs when the icon's closing animation ends. closeMenu reaches
 * the home page through actionDialog, so setActionResult must have supplied a HomeScreenCallback
 * first.
 */
package app.launcher.update;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dragview.LauncherItemView;
import app.launcher.menu.MenuHost;
import app.ui.grid.UpDownListener;
import kotlin.jvm.internal.Intrinsics;

import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;

public final class FloatingMenu extends RelativeLayout implements MenuHost {
    public LauncherItemView anchorView;
    public LazyBlurImageView openedFolder;
    /**
     * closeMenu animates menuIcon back to this scale, and MenuPositionListener multiplies the
     * anchor width by it to find the anchor's scaled right edge.
     */
    public float scaleFactor;
    public final ImageView menuIcon;
    public final LinearLayout menuLayout;
    public UpDownListener actionDialog;
    /**
     * When non-zero, closeMenu fades openedFolder out; zero leaves it untouched.
     */
    public int level;
    public boolean open = true;

    public FloatingMenu(Context context) {
        super(context);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        menuIcon = new ImageView(context);
        // The pivot is half the icon's 17% size, so it scales about its center; at 1080 px wide
        // the icon is 183 px square with its pivot at 91.8.
        menuIcon.setPivotX(screenWidth * 17 / 200f);
        menuIcon.setPivotY(screenWidth * 17 / 200f);
        addView(menuIcon, screenWidth * 17 / 100, screenWidth * 17 / 100);

        menuLayout = new LinearLayout(context);
        // Starts invisible at 20% scale so nothing shows until MenuPositionListener animates it to
        // full size.
        menuLayout.setAlpha(0f);
        menuLayout.setScaleX(0.2f);
        menuLayout.setScaleY(0.2f);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        addView(menuLayout, (int) (screenWidth * 66.7f / 100), ViewGroup.LayoutParams.WRAP_CONTENT);

        setOnClickListener(new MenuItemOneClickListener(this));
        menuIcon.setOnClickListener(new MenuItemTwoClickListener(this));
    }

    public final void closeMenu(Runnable runnable) {
        // Khôi phục widgetPageView nếu cần
        HomeScreenView page = ((HomeScreenCallback) this.actionDialog).page;
        if (page.getPageShow() == 0) {
            View widgetPageView = page.widgetPageView;
            if (widgetPageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                throw null;
            }
            widgetPageView.setVisibility(View.VISIBLE);
            widgetPageView.animate().alpha(1.0f).setDuration(300L).start();
        }

        // Khôi phục viewShowFolder nếu cần
        View viewShowFolder = page.viewShowFolder;
        if (viewShowFolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewShowFolder");
            throw null;
        }
        // viewShowFolder is faded back in only while it is still attached to page.
        if (page.indexOfChild(viewShowFolder) != -1) {
            viewShowFolder.animate().alpha(1.0f).setDuration(300L).start();
        }

        // Khôi phục folder mở nếu có
        View folderView = openedFolder;
        if (folderView != null && this.level != 0) {
            folderView.animate().alpha(0.0f).setDuration(300L).start();
        }

        // Hiệu ứng đóng menu
        menuLayout.animate()
                .scaleX(0.1f)
                .scaleY(0.1f)
                .alpha(0.0f)
                .setInterpolator(null)
                .setDuration(300L)
                .start();

        // Hiệu ứng thoát đối với menuIcon
        menuIcon.animate()
                .scaleY(scaleFactor)
                .scaleX(scaleFactor)
                .setDuration(300L)
                .setInterpolator(null)
                .withEndAction(runnable)
                .start();
    }

    public void setActionResult(UpDownListener upDownListener) {
        this.actionDialog = upDownListener;
    }
}
