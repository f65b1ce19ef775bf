/*
 * Groups the onboarding page's views: two ad containers, the picture, the indicator row, the next
 * text and a title of the LayoutText type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentelin.launcherios.ui.custom.LayoutText;

/**
 * View binding of layout/fragment_onboarding; OnBoardingFragmentInflate builds it.
 */
public final class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adsContainer;
    public final FrameLayout flAdsNative;
    public final AppCompatImageView img;
    public final LinearLayout llIndicator;
    public final TextView tvNext;
    public final LayoutText tvTitle;

    /**
     * No lookup or check happens here; the creator must have resolved every view, and getRoot
     * returns the ConstraintLayout given first.
     */
    public OnboardingBinding(ConstraintLayout rootView, FrameLayout adsContainer, FrameLayout flAdsNative, AppCompatImageView img, LinearLayout llIndicator, TextView tvNext, LayoutText tvTitle) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.flAdsNative = flAdsNative;
        this.img = img;
        this.llIndicator = llIndicator;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
