/*
 * Abstract launcher tile that builds an icon, a one-line label and a hidden delete button, all
 * sized as percentages of screen width. Its edit state works through setRingStatus: it shows the
 * delete button for removable items, sets a pivot and starts animator after a random delay. reset
 * undoes this. moveTo records a logical position that showAt and getLoc reuse. dragOut starts a
 * system drag and hides the view, and showAt brings it back. animator is never created here, so a
 * subclass must assign it before reset or setRingStatus runs.
 */
package app.dragview;

import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentelin.launcherios.customView.ClickCallback;
import com.zentelin.launcherios.customView.ClickableImageView;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.StatusView;

import ios.launcher.launcherios.iphone.R;

import java.util.Random;

import app.task.TaskRunnable;

public abstract class LauncherItemView extends RelativeLayout implements ClickCallback{
    public final ClickableImageView icon;
    /**
     * May be null after setApps(null), but updateLabel must then not be called, because it reads
     * the label from this field.
     */
    public BaseItem apps;
    public final TextM label;
    public final ImageView deleteButton;
    /**
     * Set to RING while the edit animation runs and to DEFAULT by reset; setRingStatus does
     * nothing while this is RING.
     */
    public StatusView status;
    public AnimatorSet animator;
    /**
     * tranX and tranY hold the last target given to moveTo, even while an animation toward it is
     * still running.
     */
    public float tranX;
    public float tranY;
    public ItemActionListener itemActionListener;

    public LauncherItemView(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        icon = new ClickableImageView(context);
        icon.setId(123);

        label = new TextM(context);
        // -1 is opaque white as an ARGB int.
        label.setTextColor(-1);
        label.setSingleLine();
        label.setGravity(Gravity.CENTER);
        // Side padding is 0.4% of screen width; for example, 1080 px gives 4.32, which truncates
        // to 4 px.
        int padding = (int) ((0.4f * ((float) width)) / 100.0f);
        label.setPadding(padding, 0, padding, 0);
        // Unit 0 means raw pixels, so the size is label_size percent of screen width; the default
        // 2.75 gives 29.7 px on a 1080 px screen.
        label.setTextSize(0, (context.getSharedPreferences("sharedpreferences", 0).getFloat("label_size", 2.75f) * ((float) width)) / 100.0f);
        label.setEllipsize(TextUtils.TruncateAt.END);
        icon.setOnClickIcon(this);

        deleteButton = new ImageView(context);
        deleteButton.setVisibility(View.GONE);
        // The pivot sits 3% of screen width in from the corner (32.4 px at 1080), so the button
        // grows from there when scaled up from zero.
        deleteButton.setPivotX(((((float) width) * 3.0f) / 100.0f));
        deleteButton.setPivotY(((((float) width) * 3.0f) / 100.0f));
        deleteButton.setScaleX(0.0f);
        deleteButton.setScaleY(0.0f);
        deleteButton.setBackgroundResource(R.drawable.sel_im_del);
        deleteButton.setImageResource(R.drawable.ic_del_app);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    public void updateDeleteButtonStyle(boolean normal) {
        if (normal) {
            deleteButton.setBackgroundResource(R.drawable.sel_im_del);
            deleteButton.setImageResource(R.drawable.ic_del_app);
            return;
        }
        deleteButton.setBackgroundResource(R.drawable.sel_im_del_dark);
        deleteButton.setImageResource(R.drawable.ic_del_app_dark);
    }

    /**
     * Fills location with the icon's position in window coordinates, not the position of the whole
     * tile.
     */
    public void getIconLocation(int[] location) {
        icon.getLocationInWindow(location);
    }

    public final void hideDeleteButton() {
        // Shrinks only a visible badge. TaskRunnable code 27 runs after the 200 ms
        // shrink.
        if (deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200).withEndAction(new TaskRunnable(this,27)).start();
        }
    }

    public void hideLabel() {
        label.setVisibility(View.GONE);
    }

    public final boolean isLabelHidden() {
        return label.getVisibility() == View.GONE;
    }

    public void beginDragging() {
        // The drag carries an empty plain-text clip and uses the icon as both the shadow source
        // and the local state, so drop handlers receive the icon view.
        startDrag(new ClipData("", new String[]{"text/plain"}, new ClipData.Item("")), new DragShadowBuilder(this.icon), this.icon, 0);
    }

    public void dragOut() {
        // Starts the drag and then goes INVISIBLE, keeping its layout space. showAt treats
        // that state as returning from a drag.
        canAnimate();
        beginDragging();
        setVisibility(View.INVISIBLE);
    }

    /**
     * Setting DEFAULT first lets a later setRingStatus start the animation again; animator must be
     * non-null here.
     */
    public void reset() {
        status = StatusView.DEFAULT;
        animator.cancel();
        setRotation(0.0f);
        hideDeleteButton();
    }

    public BaseItem getApps() {
        return apps;
    }

    public Drawable getDrawableIm() {
        return this.icon.getDrawable();
    }

    public int getLoc() {
        // Packs the position as tranY × 10 + tranX, truncated to int; for example, tranX 40 and
        // tranY 120 give 1240.
        return (int) ((this.tranY * 10.0f) + this.tranX);
    }

    public float getTranX() {
        return this.tranX;
    }

    public float getTranY() {
        return this.tranY;
    }

    /**
     * Hook that is empty here; DeleteClickListener calls it when the delete button is pressed.
     */
    public void onDeleteClick() {
    }

    public void setApps(BaseItem baseitem) {
        apps = baseitem;
        if (baseitem == null) {
            label.setText("");
        } else {
            updateLabel();
        }
    }

    /**
     * A non-empty renamed label on an ItemApplication wins; an empty or null rename falls back to
     * getLabel.
     */
    public final void updateLabel() {
       if(apps instanceof ItemApplication){
           ItemApplication app = (ItemApplication) apps;
           String itemApp = app.getLabelChange();
           if (itemApp != null && !itemApp.isEmpty()) {
               label.setText(itemApp);
               return;
           }
       }
       label.setText(apps.getLabel());

    }

    public void setEditMode(boolean flag) {
    }

    public void setItemTouchResult(ItemActionListener itemTouchResult) {
        itemActionListener = itemTouchResult;
    }

    /**
     * The status guard keeps repeated calls from restarting the animator or the delete-button
     * animation.
     */
    public void setRingStatus() {
        if (status != StatusView.RING) {
            if (apps instanceof ItemApplication) {
                ItemApplication itemApp = (ItemApplication) apps;
                // System and launcher apps cannot be deleted: the shrink runs only if the button
                // is visible, and the button is made GONE at once.
                if (itemApp.isSystem() || itemApp.isAppLauncher()) {
                    hideDeleteButton();
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                }
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
            status = StatusView.RING;
            // Tiles wider than half the screen pivot at a quarter of their width on both axes;
            // others pivot at their centre.
            if (getWidth() > getResources().getDisplayMetrics().widthPixels / 2) {
                setPivotX(getWidth() / 4);
                setPivotY(getWidth() / 4);
            } else {
                float width = (float) getWidth();
                if (width == 0.0f) {
                    // Before layout the width is 0, so 21.3% of screen width is used instead; for
                    // example, 1080 gives 230.04 and a pivot of 115.02.
                    width = (((float) getResources().getDisplayMetrics().widthPixels) * 21.3f) / 100.0f;
                }
                float pivot = width / 2.0f;
                setPivotX(pivot);
                setPivotY(pivot);
            }
            // A random delay of 0–299 ms stops tiles started together from moving in step.
            animator.setStartDelay((long) new Random().nextInt(300));
            animator.start();
        }
    }

    public void moveTo(float x, float y, boolean animated) {
        tranX = x;
        tranY = y;
        if (!animated) {
            setTranslationX(x);
            setTranslationY(y);
            return;
        }
        animate().translationX(tranX).translationY(tranY).setDuration(300).start();
    }

    /**
     * Only an INVISIBLE tile, as left by dragOut, is repositioned: it jumps so its centre is at
     * (x, y) and then animates back to tranX/tranY. A tile whose label is hidden skips the jump
     * but still becomes visible. setRingStatus runs in every case.
     */
    public final void showAt(float x, float y) {
        if (getVisibility() == View.INVISIBLE) {
            if (!isLabelHidden()) {
                float width = (float) getWidth();
                float height = (float) getHeight();
                if (width == 0.0f) {
                    // Fallback size before layout: for example, 1080 gives 250.56 × 263.52, so x =
                    // 500 sets translationX to 374.72.
                    width = (((float) getResources().getDisplayMetrics().widthPixels) * 23.2f) / 100.0f;
                    height = (((float) getResources().getDisplayMetrics().widthPixels) * 24.4f) / 100.0f;
                }
                setTranslationX(x - (width / 2.0f));
                setTranslationY(y - (height / 2.0f));
                moveTo(tranX, tranY, true);
            }
            setVisibility(View.VISIBLE);
        }
        setRingStatus();
    }

    public void showLabel() {
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Reached through the icon's click callback registered in the constructor; with no listener
     * set, the click is dropped.
     */
    public void onClick(View view) {
        ItemActionListener itemActionListener = this.itemActionListener;
        if (itemActionListener != null) {
            itemActionListener.onItemClicked(this);
        }
    }

    public void onTouchCleared() {
    }
}
