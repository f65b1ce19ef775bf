/*
 * Bundles the confirm dialog's views, which its caller looks up: title and content texts, two text
 * buttons, and the LinearLayout root that getRoot returns. The constructor only stores them and
 * checks nothing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout dialog_confirm_ios, which dialog_ios.ConfirmDialog looks up and binds.
 */
public final class ConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView btnSave;

    public final TextView tvContent;

    public final TextView tvTitle;

    public ConfirmBinding(LinearLayout rootView, TextView btnCancel, TextView btnSave, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
