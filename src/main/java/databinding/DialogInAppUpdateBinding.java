/*
 * A plain view-binding holder. The constructor takes the already inflated root and its four named
 * children and keeps them in final fields. The dialog can then reach its two buttons and two texts
 * without further lookups.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout dialog_in_app_update, which InAppUpdateDialog looks up and binds.
 */
public final class DialogInAppUpdateBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton btnLater;

    public final AppCompatButton btnSubmit;

    public final AppCompatTextView tvFeature;

    public final AppCompatTextView tvVersion;

    public DialogInAppUpdateBinding(ConstraintLayout rootView, AppCompatButton btnLater, AppCompatButton btnSubmit, AppCompatTextView tvFeature, AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnSubmit = btnSubmit;
        this.tvFeature = tvFeature;
        this.tvVersion = tvVersion;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
