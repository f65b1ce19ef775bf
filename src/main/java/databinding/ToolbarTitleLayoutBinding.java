/*
 * A plain view-binding holder for the title toolbar. The constructor takes the inflated root and
 * six children: a back group with its text, a centered title, a right-hand icon and text, and a
 * frame for a caller-supplied view. The toolbar reads its parts from these final fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout toolbar_title_layout, which ToolbarTitleLayout looks up and binds.
 */
public final class ToolbarTitleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout flCustomView;

    public final AppCompatImageView icRight;

    public final LinearLayoutCompat llBack;

    public final TextView tvBack;

    public final AppCompatTextView tvRight;

    public final TextView tvTitle;

    /**
     * The arguments are stored as given, with no null checks, so the caller must pass views from
     * the same inflated layout.
     */
    public ToolbarTitleLayoutBinding(ConstraintLayout rootView, FrameLayout flCustomView, AppCompatImageView icRight, LinearLayoutCompat llBack, TextView tvBack, AppCompatTextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.flCustomView = flCustomView;
        this.icRight = icRight;
        this.llBack = llBack;
        this.tvBack = tvBack;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout root itself, narrowed from ViewBinding's View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
