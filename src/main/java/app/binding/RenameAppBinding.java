/*
 * Keeps the rename dialog's views: the cancel and save texts, the text field and the app icon, all
 * passed in by the creator.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout dialog_rename_app, which dialog_ios.RenameAppDialog looks up and binds.
 */
public final class RenameAppBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView btnSave;

    public final EditText editText;

    public final ImageView icApp;

    /**
     * No checks are made; getRoot returns rootView as a LinearLayout rather than widening it to
     * View.
     */
    public RenameAppBinding(LinearLayout rootView, TextView btnCancel, TextView btnSave, EditText editText, ImageView icApp) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.editText = editText;
        this.icApp = icApp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
