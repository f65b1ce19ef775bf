/*
 * Keeps the rating dialog's views together: the close icon, the row that holds the stars, the two
 * message texts and the submit text. Nothing here inflates or looks views up; the creator passes
 * them in already found.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout layout_rating_app that RatingPrompt binds and the star clicks use.
 */
public final class RatingDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView ivCloseDialog;

    public final LinearLayoutCompat llStar;

    public final AppCompatTextView tvIfYouLike;

    public final AppCompatTextView tvSubmit;

    public final AppCompatTextView tvWeTryEveryDay;

    /**
     * Stores the six references unchecked; getRoot hands back the ConstraintLayout with its own
     * type.
     */
    public RatingDialogBinding(ConstraintLayout rootView, AppCompatImageView ivCloseDialog, LinearLayoutCompat llStar, AppCompatTextView tvIfYouLike, AppCompatTextView tvSubmit, AppCompatTextView tvWeTryEveryDay) {
        this.rootView = rootView;
        this.ivCloseDialog = ivCloseDialog;
        this.llStar = llStar;
        this.tvIfYouLike = tvIfYouLike;
        this.tvSubmit = tvSubmit;
        this.tvWeTryEveryDay = tvWeTryEveryDay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
