/*
 * Base cell for an app or a folder. It lays out the icon, the label, a badge background, a
 * notification-count bubble and a delete button, and builds a looping wobble animation. setApps
 * loads either the app icon or the folder preview, then refreshes the badge, which sums counts
 * over the app or over every folder member. Badge, move and open effects are view property
 * animations whose end steps are ActionRunnable or PivotRunnable objects built with this view.
 * isDarkMode and tintColor together decide the folder background from getBgFolder, and
 * updateTintFromBitmap samples tintColor from a bitmap.
 */
package app.dragview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.StatusView;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

import app.task.TaskDispatcher;
import app.drag.DragListener;

public class ItemIconView extends LauncherItemView {
    public final View badgeBackground;
    public final TextM badgeText;
    /**
     * Filled on every setApps; updateTintFromBitmap reads entry 1 as the height the bitmap is
     * scaled against.
     */
    public int[] screenSize;
    /**
     * Zero means unset. updateTintFromBitmap replaces zero with a translucent grey before
     * sampling.
     */
    public int tintColor;
    /**
     * Picks the light or dark folder colour in getBgFolder, and is updated by
     * updateDeleteButtonStyle.
     */
    public boolean isDarkMode;
    public final Handler handler;
    public final ActionRunnable endAction = new ActionRunnable(0, this);

    public ItemIconView(Context context) {
        super(context);
        isDarkMode = LauncherUtils.isLauncherThemeEnabled(context);
        handler = new Handler();
        int margin;
        int size = getResources().getDisplayMetrics().widthPixels;
        badgeBackground = new View(context);
        badgeBackground.setVisibility(GONE);
        // Sizes are percentages of screen width. sizeBg / 100 is 17.4%, e.g. 187 px at 1080 px,
        // and a pivot of sizeBg / 200 is its centre, so scaling from zero grows it from the
        // middle.
        float sizeBg = 17.4f * size;
        badgeBackground.setPivotX(sizeBg / 200);
        badgeBackground.setPivotY(sizeBg / 200);
        // Starts at zero scale as well as GONE, and hideBadge shrinks it back to zero.
        badgeBackground.setScaleX(0);
        badgeBackground.setScaleY(0);
        margin = (int) (sizeBg / 100);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(margin, margin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, (int) (1.5f * size / 100), 0, 0);
        addView(badgeBackground, params);

        float iconSize = LauncherUtils.getIconSize(context);
        // The top margin drops by half a percent of screen width for each percent of icon size
        // above 15, e.g. size 17 gives 2.7 - 1 = 1.7%, which is 18 px at 1080 px.
        int marginTop = (int) ((2.7f - (iconSize - 15) / 2) * size / 100);
        margin = (int) (iconSize * size / 100);
        params = new RelativeLayout.LayoutParams(margin, margin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, marginTop, 0, 0);
        addView(icon, params);

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, -1);
        labelParams.addRule(RelativeLayout.BELOW, icon.getId());
        addView(label, labelParams);

        badgeText = new TextM(context);
        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.7f * size / 100);
        badgeText.setVisibility(GONE);
        badgeText.setTextColor(Color.WHITE);
        badgeText.setBackgroundResource(R.drawable.ic_bg_tv_notification);
        badgeText.setGravity(Gravity.CENTER);
        badgeText.setSingleLine();
        // The bubble is a 6.4% square pinned to the end edge, 69 px at 1080 px. Its 3.2% pivot is
        // the centre, so scaling starts from the middle.
        margin = (int) (6.4 * size / 100.0);
        params = new RelativeLayout.LayoutParams(margin, margin);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMargins(0, 0, (int) (0.9 * size / 100), 0);
        addView(badgeText, params);
        badgeText.setPivotX(3.2f * size / 100);
        badgeText.setPivotY(3.2f * size / 100);
        badgeText.setScaleX(0);
        badgeText.setScaleY(0);

        margin = (int) (6.0f * size / 100);
        params = new RelativeLayout.LayoutParams(margin, margin);
        params.setMargins((int) (0.9f * size / 100), 0, 0, 0);
        addView(deleteButton, params);

        // Edit-mode wobble: a ±2.5° swing every 150 ms and a 1% scale pulse every 200 ms, both
        // reversing forever. The different periods keep the two out of step.
        ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.ROTATION, -2.5f, 2.5f)
        );
        rotation.setDuration(150);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.REVERSE);
        rotation.setInterpolator(new LinearInterpolator());

        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.99f, 1.01f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.99f, 1.01f)
        );
        scale.setDuration(200);
        scale.setRepeatCount(ObjectAnimator.INFINITE);
        scale.setRepeatMode(ObjectAnimator.REVERSE);
        scale.setInterpolator(new LinearInterpolator());

        animator = new AnimatorSet();
        animator.playTogether(rotation, scale);

        // The drag listener is set here and again by showLabel, and hideLabel removes it.
        DragListener dragListener = new DragListener(this, 2);
        icon.setOnDragListener(dragListener);
        updateDeleteButtonStyle(isDarkMode);
    }

    public final void refreshBadge() {
        int totals = 0;
        // Any item that is not an ItemApplication is cast to ItemFolder, and its members' counts
        // are summed.
        if (apps instanceof ItemApplication) {
            totals = ((ItemApplication) apps).getNotificationCount();
        } else {
            for (ItemApplication item : ((ItemFolder) apps).getItems()) {
                totals += item.getNotificationCount();
            }
        }
        // A total of zero or less shrinks the bubble over 200 ms. Otherwise it shows at most two
        // digits, e.g. 120 becomes "99".
        if (totals <= 0) {
            badgeText.animate().scaleX(0).scaleY(0).setDuration(200).withEndAction(new ActionRunnable(1, this)).start();
        } else {
            badgeText.setText(totals > 99 ? "99" : String.valueOf(totals));
            badgeText.setVisibility(VISIBLE);
            badgeText.animate().scaleX(1).scaleY(1).setDuration(200).start();
        }
    }

    @Override
    public final void updateDeleteButtonStyle(boolean darkMode) {
        super.updateDeleteButtonStyle(darkMode);
        isDarkMode = darkMode;
        if (apps instanceof ItemFolder) {
            itemActionListener.onItemDragEnded(this);
        }
        int width = LauncherUtils.getScreenWidth(getContext());
        // Dark mode uses a translucent white badge background and light mode a translucent dark
        // grey, both sized from 17.4% of screen width.
        if (darkMode) {
            Drawable drawable = LauncherUtils.createRoundedRectDrawable(width * 17.4f / 100, Color.parseColor("#99ffffff"));
            badgeBackground.setBackground(drawable);
        } else {
            Drawable drawable = LauncherUtils.createRoundedRectDrawable(width * 17.4f / 100, Color.parseColor("#99444444"));
            badgeBackground.setBackground(drawable);
        }
    }

    @Override
    public final void hideLabel() {
        super.hideLabel();
        icon.setOnDragListener(null);
    }

    public Drawable getBgFolder() {
        int size = icon.getWidth();
        // Before layout the icon width is 0, so 3/20 of screen width is used instead, e.g. 162 px
        // at 1080 px.
        if (size == 0) {
            size = 3 * getContext().getResources().getDisplayMetrics().widthPixels / 20;
        }
        int color = Color.parseColor("#dddddd");
        if (!isDarkMode) color = Color.parseColor("#555555");
        Drawable drawable = LauncherUtils.createRoundedRectDrawable(size, color);
        // SRC_ATOP tints only the drawable's own pixels and keeps its shape.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Override
    public final void onDeleteClick() {
        // Nothing happens unless both a listener and an item are present.
        if (itemActionListener != null && apps != null) {
            itemActionListener.onItemAssigned(this, apps);
        }
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Only folders react here. The first of the first nine members whose getAppIconChange
        // returns 2 triggers one preview redraw, and then the method returns.
        if (apps instanceof ItemFolder) {
            for (int a = 0; a < ((ItemFolder) apps).getItems().size(); a++) {
                if (a < 9 && ((ItemFolder) apps).getItems().get(a).getAppIconChange() == 2) {
                    showFolderItems((ItemFolder) apps);
                    return;
                }
            }
        }
    }

    @Override
    public final void moveTo(float x, float y, boolean isMoving) {
        // Folders and empty cells record the target in tranX and tranY and glide over 300 ms, with
        // ActionRunnable code 3 as the end step. Apps, and any call with isMoving false, use the
        // base behaviour.
        if (isMoving && !(apps instanceof ItemApplication)) {
            tranX = x;
            tranY = y;
            animate().translationX(x).translationY(y).setDuration(300).withEndAction(new ActionRunnable(3, this)).start();
        } else {
            super.moveTo(x, y, isMoving);
        }
    }

    @Override
    public final void showLabel() {
        super.showLabel();
        DragListener dragListener = new DragListener(this, 2);
        icon.setOnDragListener(dragListener);
    }

    public final void animateOpen() {
        // The current pivot is kept and handed to PivotRunnable as the end step. The grow from 0
        // to 1 over 200 ms uses half the width as the pivot on both axes.
        float x = getPivotX();
        float y = getPivotY();
        setPivotX(getWidth() / 2);
        setPivotY(getWidth() / 2);
        setScaleX(0);
        setScaleY(0);
        animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new DecelerateInterpolator()).withEndAction(new PivotRunnable(this, x, y)).start();
    }

    public final void animateAppLaunched(String pkgName) {
        // Only an app whose package equals a non-empty name animates: it starts invisible at 9x
        // scale and shrinks to normal over 450 ms while fading in.
        if (pkgName != null && !pkgName.isEmpty()
                && apps instanceof ItemApplication
                && ((ItemApplication) apps).getPkg().equals(pkgName)) {
            setAlpha(0.0f);
            setScaleX(9.0f);
            setScaleY(9.0f);
            animate()
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(450)
                    .setInterpolator(a0_2.w(0.065, 0.505, 0.330, 1.0))
                    .start();
        }
    }

    public final void setNotificationCount(int totalNotify, String pkg) {
        // Only a matching package changes state. In a folder every member with that package is
        // updated, and the badge refreshes only when at least one item matched.
        if (apps instanceof ItemApplication) {
            if (((ItemApplication) apps).getPkg().equals(pkg)) {
                ((ItemApplication) apps).setNotificationCount(totalNotify);
            } else return;
        } else if (apps instanceof ItemFolder) {
            boolean contain = false;
            for (ItemApplication item : ((ItemFolder) apps).getItems()) {
                if (item.getPkg().equals(pkg)) {
                    item.setNotificationCount(totalNotify);
                    contain = true;
                }
            }
            if (!contain) return;
        } else return;
        refreshBadge();
    }

    @Override
    public void setApps(BaseItem items) {
        super.setApps(items);
        // Reloaded on every bind, including null, because updateTintFromBitmap depends on it.
        screenSize = LauncherUtils.getSavedSizes(getContext());
        // A null item hides the count bubble and clears the icon image and background; the badge
        // background is left as it is.
        if (items == null) {
            badgeText.setVisibility(GONE);
            icon.setImageResource(0);
            icon.setBackgroundColor(0);
        } else {
            if (items instanceof ItemApplication) {
                // App icons load at 15% of screen width whatever the icon size setting is.
                LauncherUtils.loadAppIcon(icon, (ItemApplication) items, 15 * getResources().getDisplayMetrics().widthPixels / 100);
            } else if (items instanceof ItemFolder) {
                showFolderItems((ItemFolder) items);
            }
            refreshBadge();
        }
    }

    public void setIconSize(float size) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The size is a percentage of screen width, truncated and then enlarged by 5%: 16 at 1080
        // px gives 172, then 180 px square. The top margin follows the constructor's rule, e.g.
        // 2.2%, which is 23 px.
        double newSize = (int) (screenWidth * size / 100);
        int iconSize = (int) (0.05 * newSize + newSize);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        int marginTop = (int) ((2.7f - (size - 15) / 2) * screenWidth / 100);
        params.setMargins(0, marginTop, 0, 0);
        icon.setLayoutParams(params);
    }

    public final void hideBadge() {
        // Only a visible badge background is shrunk, over 150 ms, with ActionRunnable code 2 as
        // the end step.
        if (badgeBackground.getVisibility() == VISIBLE) {
            badgeBackground.animate().scaleX(0).scaleY(0).setDuration(150).withEndAction(new ActionRunnable(2, this)).start();
        }
    }

    public final void updateTintFromBitmap(Bitmap bitmap, int i, int childCount, float downX, int pdl) {
        // With a null bitmap this grey default, or the earlier sample, is what the folder
        // background gets.
        if (tintColor == 0) tintColor = Color.parseColor("#e0aaaaaa");
        if (bitmap != null) {
            // Sample the bitmap pixel behind this view to tint the folder background.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int[] pos = new int[2];
            getLocationInWindow(pos);
            int width = getWidth();
            // ratio converts screen pixels to bitmap pixels by height, so setApps must have filled
            // screenSize before this runs.
            float ratio = (float) bitmap.getHeight() / screenSize[1];
            int firstX = pos[0] + width / 2 + pdl;
            // pageOffset spreads the bitmap's extra width over childCount - 3 pages. For example,
            // a 2160 px wide bitmap at ratio 1 on a 1080 px screen with 5 children gives 540. Then
            // i = 2, downX = 0 and firstX = 300 give x = 840.
            int pageCount = childCount - 3;
            int pageOffset = 0;
            if (pageCount > 0) {
                pageOffset = Math.abs((int) (bitmap.getWidth() / ratio) - screenWidth) / pageCount;
            }
            int x = (int) ((int) ((i - 1) * pageOffset - pageOffset * downX / screenWidth + firstX) * ratio);
            int y = (int) ((pos[1] + width / 2) * ratio);
            // Clamping keeps getPixel inside the bitmap, since it throws for coordinates out of
            // range.
            if (x < 0) x = 0;
            else if (x >= bitmap.getWidth()) x = bitmap.getWidth() - 1;
            if (y < 0) y = 0;
            else if (y >= bitmap.getHeight()) y = bitmap.getHeight() - 1;
            int color = bitmap.getPixel(x, y);
            // The sampled colour keeps its RGB at alpha 100 of 255.
            tintColor = Color.argb(100, Color.red(color), Color.green(color), Color.blue(color));
        }
        icon.setBackground(getBgFolder());
    }

    public final void collapseFolder() {
        // With several members the folder only redraws its preview. With exactly one, the cell
        // becomes that app: it is bound through setApps and grows in. An empty folder changes
        // nothing.
        ItemFolder folder = (ItemFolder) apps;
        if (folder.getItems().size() > 1) {
            showFolderItems((ItemFolder) apps);
        } else if (folder.getItems().size() == 1) {
            // isSystem is read before rebinding; a system app in the RING status gets its delete
            // button hidden.
            boolean isDelete = folder.getItems().get(0).isSystem();
            // The lone app leaves the folder that the cell no longer holds.
            folder.getItems().get(0).setIdFolder(-1);
            setApps(folder.getItems().get(0));
            animateOpen();
            if (isDelete && status == StatusView.RING) {
                hideDeleteButton();
            }
        }
    }

    public final void showFolderItems(ItemFolder folder) {
        ((Activity) getContext()).runOnUiThread(new TaskDispatcher(15, icon, folder));
        refreshBadge();
    }

    public final void clearNotifications() {
        // Counts are reset on the app or on every folder member before the refresh; any other item
        // returns early.
        if (apps instanceof ItemApplication) {
            ((ItemApplication) apps).resetNotification();
        } else if (apps instanceof ItemFolder) {
            for (ItemApplication item : ((ItemFolder) apps).getItems()) {
                item.resetNotification();
            }
        } else return;
        refreshBadge();
    }

    public final void replaceFolderItem(ItemApplication newItem) {
        // The cast requires getItems to return an ArrayList. The first member with the same
        // package is replaced at the same index, keeping the order; with no match the list is
        // unchanged, but the preview is redrawn either way.
        ArrayList<ItemApplication> items = (ArrayList<ItemApplication>) ((ItemFolder) getApps()).getItems();
        for (int a = 0; a < items.size(); a++) {
            if (newItem.getPkg().equals(items.get(a).getPkg())) {
                items.remove(a);
                items.add(a, newItem);
                break;
            }
        }
        showFolderItems((ItemFolder) getApps());
    }
}
