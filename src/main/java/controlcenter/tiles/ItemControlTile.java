/*
 * Shows the icon for a ControlItem in the inherited image. An item with a non-empty pkg has its
 * app icon looked up by package and loaded through Glide as a rounded, cropped 200 px square, and
 * the class name that was found is stored back on the item. Any other item is matched by its
 * numeric type to a built-in drawable. The item is stored in itemControl before any of this, so
 * getItemControl returns it even when nothing is drawn.
 */
package controlcenter.tiles;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zentelin.launcherios.ui.controlcenter.model.ItemIcon;
import com.zentelin.launcherios.utils.LauncherUtils;

import control.ControlItem;
import v7.WidgetRenderUtils;
import ios.launcher.launcherios.iphone.R;

public class ItemControlTile extends ControlTile {
    /**
     * Last item passed to setItemControl; may be null.
     */
    public ControlItem itemControl;

    public final ControlItem getItemControl() {
        return this.itemControl;
    }

    public final void setItemControl(ControlItem itemControl) {
        this.itemControl = itemControl;
        // A null item and a null or empty pkg both fall through to the type-based icons below.
        if ((itemControl != null ? itemControl.pkg : null) != null) {
            String pkg = itemControl.pkg;
            if (pkg != null && pkg.length() > 0) {
                // App icons get less padding than the base 4.4%: 2.4% of screen width, so 1080 px
                // gives 25 px.
                int padding = (int) ((LauncherUtils.getScreenWidth(getContext()) * 2.4f) / 100);
                getImage().setPadding(padding, padding, padding, padding);
                ItemIcon icon = WidgetRenderUtils.findIconByPackage(getContext().getApplicationContext(), itemControl.pkg);
                Log.d("TAGVNHHHHHH", String.valueOf(icon));
                Log.d("TAGVNHHHHHH", String.valueOf(icon != null ? icon.getClassName() : null));
                // className is overwritten on every lookup, and set to null when no icon is found.
                ControlItem controlItem = this.itemControl;
                if (controlItem != null) {
                    controlItem.className = icon != null ? icon.getClassName() : null;
                }
                // Glide scales to 200 by 200 px, center-crops, then rounds the corners with a 46
                // px radius.
                RequestOptions requestOptions = new RequestOptions().override(200, 200).transform(new CenterCrop(), new RoundedCorners(46));
                if (icon != null) {
                    if (icon.getIcon() != null) {
                        Glide.with(getImage()).load(icon.getIcon()).apply(requestOptions).into(getImage());
                        return;
                    } else {
                        // A found entry without a drawable shows the placeholder icon instead of
                        // leaving the old image.
                        getImage().setImageResource(R.drawable.icon_null);
                        return;
                    }
                }
                // When no entry is found, the image is left as it was, with the padding already
                // changed.
                return;
            }
        }
        Log.d("TAGYHYDHNNNNN", String.valueOf(itemControl != null ? Integer.valueOf(itemControl.type) : null));
        // Types 1 to 9 each map to one drawable, e.g. 1 flash, 2 timer, 3 calculator, 9 settings;
        // a null item or any other type leaves the image unchanged.
        Integer type = itemControl != null ? Integer.valueOf(itemControl.type) : null;
        if (type == null || type.intValue() != 1) {
            if (type == null || type.intValue() != 2) {
                if (type == null || type.intValue() != 3) {
                    if (type == null || type.intValue() != 4) {
                        if (type == null || type.intValue() != 5) {
                            if (type == null || type.intValue() != 6) {
                                if (type == null || type.intValue() != 7) {
                                    if (type == null || type.intValue() != 8) {
                                        if (type != null && type.intValue() == 9) {
                                            getImage().setImageResource(R.drawable.ic_setting_control);
                                            return;
                                        }
                                        return;
                                    }
                                    getImage().setImageResource(R.drawable.ic_voice_control);
                                    return;
                                }
                                getImage().setImageResource(R.drawable.ic_battery);
                                return;
                            }
                            getImage().setImageResource(R.drawable.ic_screenshot);
                            return;
                        }
                        getImage().setImageResource(R.drawable.ic_screen_record);
                        return;
                    }
                    getImage().setImageResource(R.drawable.ic_camera_while);
                    return;
                }
                getImage().setImageResource(R.drawable.ic_calculator);
                return;
            }
            getImage().setImageResource(R.drawable.ic_timer);
            return;
        }
        getImage().setImageResource(R.drawable.ic_flash);
    }

    public ItemControlTile(Context context) {
        super(context);
    }
}
