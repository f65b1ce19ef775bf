/*
 * Holds the views of the change-icon dialog as its caller found them: two text buttons and a
 * RecyclerView of icons, under the LinearLayout that getRoot returns. The constructor only stores
 * them.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout dialog_change_icon_app, which dialog_ios.ChangeIconDialog looks up and binds.
 */
public final class ChangeIconBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView btnGallery;

    public final RecyclerView rcvIcon;

    public ChangeIconBinding(LinearLayout rootView, TextView btnCancel, TextView btnGallery, RecyclerView rcvIcon) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnGallery = btnGallery;
        this.rcvIcon = rcvIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
