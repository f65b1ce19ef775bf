/*
 * Bundles the views of one premium pack row: a check mark, an inner layout, and labels for name,
 * sub-name, price, option price, discount and the best and popular tags.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of item_pack_premium, one premium pack row; PackAdapter looks them up and binds them.
 */
public final class ItemPackPremiumBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Every field after root is typed as plain View even though the constructor demands ImageView,
     * ConstraintLayout or TextView, so callers must cast back before setting text or images.
     */
    public final View ivCheck;
    public final View layout;
    public final View tvBest;
    public final View tvDiscount;
    public final View tvName;
    public final View tvOptionPrice;
    public final View tvPopular;
    public final View tvPrice;
    public final View tvSubName;

    public ItemPackPremiumBinding(ConstraintLayout root, ImageView ivCheck, ConstraintLayout layout, TextView tvBest, TextView tvDiscount, TextView tvName, TextView tvOptionPrice, TextView tvPopular, TextView tvPrice, TextView tvSubName) {
        this.root = root;
        this.ivCheck = ivCheck;
        this.layout = layout;
        this.tvBest = tvBest;
        this.tvDiscount = tvDiscount;
        this.tvName = tvName;
        this.tvOptionPrice = tvOptionPrice;
        this.tvPopular = tvPopular;
        this.tvPrice = tvPrice;
        this.tvSubName = tvSubName;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
