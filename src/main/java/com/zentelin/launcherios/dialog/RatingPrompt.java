/*
 * Decides when to ask for an app rating and shows the rating dialog. checkAndShowRating does
 * anything only while AppSettings' global rating flag is off. It picks a trigger by the ordinal of
 * the AdsScriptType and keeps a counter and a shown flag for that trigger in AppSettings. It calls
 * showRatingDialog once the trigger's threshold is met, provided that trigger's flag is not yet
 * set. showRatingDialog logs a view event, inflates the rating layout and checks that each
 * required child view exists. It then wires the close button and each star, and shows an
 * AlertDialog that touches outside it cannot dismiss.
 */
package com.zentelin.launcherios.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.utils.RatingStarClickListener;
import com.zentelin.launcherios.ui.utils.UiUtils;

import ios.launcher.launcherios.iphone.R;

import app.binding.RatingDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class RatingPrompt {

    /**
     * Starting from zero counts, ordinal 0 shows the dialog on its third call, ordinal 1 on its
     * second and ordinal 2 on its first. Each flag is set before showing, so later calls for the
     * same trigger only keep counting. Other ordinals do nothing.
     */
    public static void checkAndShowRating(Context context, AdsScriptType adsScriptType) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!AppSettings.INSTANCE.getShowRatingDialog()) {
            switch (adsScriptType.ordinal()) {
                case 0:
                    // The counter is incremented and stored first, then read back for the check.
                    // From a count of 0, the third call is the first to reach 3.
                    AppSettings.INSTANCE.setCountSortItemApp(AppSettings.INSTANCE.getCountSortItemApp() + 1);
                    if (AppSettings.INSTANCE.getCountSortItemApp() >= 3) {
                        if (!AppSettings.INSTANCE.getShowRatingDialogItemApp()) {
                            AppSettings.INSTANCE.setShowRatingDialogItemApp(true);
                            showRatingDialog(context);

                        }
                    }

                    break;
                case 1:
                    // This follows the same pattern with a threshold of 2: from a count of 0, the
                    // second call shows the dialog.
                    AppSettings.INSTANCE.setCountAddWidget(AppSettings.INSTANCE.getCountAddWidget() + 1);

                    if (AppSettings.INSTANCE.getCountAddWidget() >= 2) {
                        if (!AppSettings.INSTANCE.getShowRatingDialogWidget()) {
                            AppSettings.INSTANCE.setShowRatingDialogWidget(true);
                            showRatingDialog(context);

                        }
                    }

                    break;
                case 2:
                    // There is no counter for this trigger, so the first call shows the dialog
                    // unless its flag is already set.
                    if (!AppSettings.INSTANCE.getShowRatingDialogWallpaper()) {
                        AppSettings.INSTANCE.setShowRatingDialogWallpaper(true);
                        showRatingDialog(context);

                    }
            }
        }

    }

    public static void showRatingDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The event is logged before any view lookup, so it is recorded even when a required view
        // is missing and the method throws.
        EventTracker.logEvent("scRating_VIEW");
        // One listener is made per dialog, and every star listener shares it.
        RatingDialogCallback starListener = new RatingDialogCallback(context);

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_rating_app, null, false);
        // i holds the id currently being looked up, so if any lookup returns null the error at the
        // end names that view.
        int i = R.id.iv_close_dialog;
        AppCompatImageView closeButton = ViewBindings.findChildViewById(view, R.id.iv_close_dialog);
        if (closeButton != null) {
            i = R.id.ivImageLikeNote;
            // The like image, the Lottie view and the five star images are only checked for
            // presence. The binding receives the root, the close button, the star row and three
            // text views.
            AppCompatImageView imageLikeNote = ViewBindings.findChildViewById(view, R.id.ivImageLikeNote);
            if (imageLikeNote != null) {
                i = R.id.llStar;
                LinearLayoutCompat llStar = ViewBindings.findChildViewById(view, R.id.llStar);
                if (llStar != null) {
                    i = R.id.lottieAnimation4;
                    LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(view, R.id.lottieAnimation4);
                    if (lottieAnimation != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws. The
                        // root becomes the dialog's content.
                        ConstraintLayout consMain = (ConstraintLayout) view;
                        i = R.id.start1;
                        AppCompatImageView star1 = ViewBindings.findChildViewById(view, R.id.start1);
                        if (star1 != null) {
                            i = R.id.start2;
                            AppCompatImageView star2 = ViewBindings.findChildViewById(view, R.id.start2);
                            if (star2 != null) {
                                i = R.id.start3;
                                AppCompatImageView star3 = ViewBindings.findChildViewById(view, R.id.start3);
                                if (star3 != null) {
                                    i = R.id.start4;
                                    AppCompatImageView star4 = ViewBindings.findChildViewById(view, R.id.start4);
                                    if (star4 != null) {
                                        i = R.id.start5;
                                        AppCompatImageView star5 = ViewBindings.findChildViewById(view, R.id.start5);
                                        if (star5 != null) {
                                            i = R.id.tvIfYouLike;
                                            AppCompatTextView ifYouLike = ViewBindings.findChildViewById(view, R.id.tvIfYouLike);
                                            if (ifYouLike != null) {
                                                i = R.id.tvSubmit;
                                                AppCompatTextView submit = ViewBindings.findChildViewById(view, R.id.tvSubmit);
                                                if (submit != null) {
                                                    i = R.id.tvThankYou;
                                                    AppCompatTextView thankYou = ViewBindings.findChildViewById(view, R.id.tvThankYou);
                                                    if (thankYou != null) {
                                                        i = R.id.tvWeTryEveryDay;
                                                        AppCompatTextView weTryEveryDay = ViewBindings.findChildViewById(view, R.id.tvWeTryEveryDay);
                                                        if (weTryEveryDay != null) {
                                                            RatingDialogBinding binding = new RatingDialogBinding(consMain, closeButton, llStar, ifYouLike, submit, weTryEveryDay);

                                                            dialog.setView(consMain);
                                                            closeButton.setOnClickListener(v -> dialog.dismiss());

                                                            // Fragments of two text views' text are passed to
                                                            // UiUtils.highlightText, each with a colour
                                                            // resource.
                                                            UiUtils.highlightText(weTryEveryDay, " Launcher OS", R.color.blueOption);
                                                            UiUtils.highlightText(ifYouLike, "5-star?", R.color.orangeOption);

                                                            int childCount = llStar.getChildCount();

                                                            // Every child of llStar gets a listener. Its index
                                                            // in the row (0 for one star) is passed on.
                                                            for (int indexStar = 0; indexStar < childCount; indexStar++) {
                                                                View starView = llStar.getChildAt(indexStar);


                                                                // Each listener receives the binding, its index, the
                                                                // shared starListener and the dialog.
                                                                starView.setOnClickListener(new RatingStarClickListener(binding, indexStar, starListener, dialog));
                                                            }


                                                            // Touches outside the dialog do not close it, so the
                                                            // close button wired above is the on-screen way out.
                                                            dialog.setCanceledOnTouchOutside(false);

                                                            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                                                            // The transparent background is inset by 50 px on
                                                            // every side, which leaves a see-through margin
                                                            // between the window edge and the layout.
                                                            InsetDrawable inset = new InsetDrawable(colorDrawable, 50);
                                                            Window window = dialog.getWindow();
                                                            // getWindow can return null, so the background is
                                                            // set only when a window exists.
                                                            if (window != null) {
                                                                window.setBackgroundDrawable(inset);
                                                            }
                                                            dialog.show();

                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only after a failed lookup. It reports the resource name of the id held
        // in i.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
