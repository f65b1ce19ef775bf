/*
 * Icon cell that lays a slowly rotating overlay image over the app icon. The first setApps with an
 * ItemApplication on an empty cell builds the overlay, aligned to the icon on all four sides, and
 * an endless one-minute rotation animator. A later setApps removes both if the overlay is
 * attached, then defers to ItemIconView. Edit mode restarts a stopped spin or cancels a running
 * one. Touch clearing redraws the base bitmap, and setIconSize realigns and resizes the overlay.
 */
package app.dragview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.BitmapDrawableWrapper;
import com.zentelin.launcherios.utils.LauncherUtils;

import kotlinx.coroutines.a0_2;

import anim.RotationListener;

public final class InstallingAppIconView extends ItemIconView {
    public ImageView installIcon;
    public ObjectAnimator rotationAnimator;

    public InstallingAppIconView(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawableIm() {
        // Both layers use a side of 15% of screen width, and the first helper also gets 42/180 of
        // that side, e.g. 162 px gives 37.8. The second bitmap is drawn onto the first at the
        // origin, so the drawable combines both layers.
        int size = getResources().getDisplayMetrics().widthPixels;
        size = 15 * size / 100;
        Bitmap bitmap = a0_2.g(getContext(), size, size * 42.0f / 180.0f);
        Canvas canvas1 = new Canvas(bitmap);
        Bitmap bitmap1 = a0_2.k(size);
        canvas1.drawBitmap(bitmap1, 0, 0, null);
        return new BitmapDrawableWrapper(bitmap);
    }

    @Override
    public final void setEditMode(boolean isEditMode) {
        if (apps instanceof ItemApplication) {
            if (isEditMode) {
                // Restarts only when an animator exists and is stopped; cells whose setApps never
                // built one are skipped. The size here is the getIconSize percentage of screen
                // width, e.g. 15 at 1080 px gives 162 px.
                if (rotationAnimator != null && !rotationAnimator.isRunning()) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int iconSize = (int) (LauncherUtils.getIconSize(getContext()) * screenWidth / 100.0f);
                    final Bitmap bitmap = a0_2.g(getContext(), iconSize, iconSize * 42.0f / 180.0f);
                    icon.setImageBitmap(bitmap);
                    // The overlay bitmap is redrawn only while the overlay is still a child of
                    // this view.
                    if (indexOfChild(installIcon) != -1) {
                        Bitmap bitmap1 = a0_2.k(iconSize);
                        installIcon.setImageBitmap(bitmap1);
                    }
                    rotationAnimator.start();
                }
            } else if (rotationAnimator != null && rotationAnimator.isRunning()) {
                rotationAnimator.cancel();
            }
        }
    }

    @Override
    public final void onTouchCleared() {
        if (apps instanceof ItemApplication) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Unlike setEditMode, this uses a fixed 15% of screen width rather than the saved icon
            // size setting.
            int iconSize = 15 * screenWidth / 100;
            final Bitmap bitmap = a0_2.g(getContext(), iconSize, iconSize * 42.0f / 180.0f);
            icon.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setApps(BaseItem items) {
        // The overlay is built only for the first ItemApplication bound to a cell whose apps is
        // still null. Any later bind, including another ItemApplication, takes the else branch.
        if (apps == null && items instanceof ItemApplication) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int iconSize = (int) (LauncherUtils.getIconSize(getContext()) * screenWidth / 100.0f);
            installIcon = new ImageView(getContext());
            // The pivot is the centre of an iconSize square, so the overlay turns about the icon's
            // middle, e.g. 81 px for a 162 px icon.
            installIcon.setPivotX(iconSize / 2);
            installIcon.setPivotY(iconSize / 2);
            // Full-size params narrowed by the four ALIGN rules make the overlay cover exactly the
            // icon's bounds.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(RelativeLayout.ALIGN_START, icon.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
            params.addRule(RelativeLayout.ALIGN_END, icon.getId());
            params.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());
            addView(installIcon, params);

            // apps is set here rather than through super.setApps, so ItemIconView's icon loading
            // and badge refresh are skipped on this path.
            apps = items;
            label.setText(items.getLabel());
            Bitmap bitmap = a0_2.g(getContext(), iconSize, iconSize * 42.0f / 180.0f);
            icon.setImageBitmap(bitmap);
            Bitmap drawable = a0_2.k(iconSize);
            installIcon.setImageBitmap(drawable);

            // One full turn per 60 seconds, linear and restarting from 0°, so the speed stays even
            // across repeats.
            rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    installIcon,
                    PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f)
            );
            rotationAnimator.setDuration(60000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotationAnimator.addListener(new RotationListener(iconSize, 2, this));
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.start();
        } else {
            // Teardown runs only while the overlay is attached. Nulling the animator makes
            // setEditMode and setIconSize skip it afterwards.
            if (indexOfChild(installIcon) != -1) {
                rotationAnimator.cancel();
                rotationAnimator = null;

                removeView(installIcon);
            }
            super.setApps(items);
        }
    }

    @Override
    public final void setIconSize(float size) {
        super.setIconSize(size);
        // Skipped without the overlay and animator from setApps. The spin is cancelled here and not
        // restarted.
        if (rotationAnimator == null || installIcon == null) {
            return;
        }
        if (rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        // The existing params are reused, and the rules are set again before setLayoutParams so
        // the overlay follows the icon's new bounds.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) installIcon.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_START, icon.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
        params.addRule(RelativeLayout.ALIGN_END, icon.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());
        installIcon.setLayoutParams(params);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The size comes from the argument, e.g. 16 at 1080 px gives 172 px and a pivot of 86.
        int iconSize = (int) (screenWidth * size / 100.0f);
        installIcon.setPivotX(iconSize / 2);
        installIcon.setPivotY(iconSize / 2);
        Bitmap drawable = a0_2.k(iconSize);
        installIcon.setImageBitmap(drawable);
    }
}
