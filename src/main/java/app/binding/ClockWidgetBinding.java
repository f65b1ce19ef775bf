/*
 * Binds the views of a clock widget: background, custom text, date and time. One class covers
 * three layouts, and each constructor fixes its own layoutIndex, which getRoot later reads to cast
 * the root. Only the RelativeLayout variant is built by bind, which resolves children by ID and
 * fails fast on the first missing one.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ios.launcher.launcherios.iphone.R;

public final class ClockWidgetBinding implements ViewBinding {
    public final int layoutIndex;

    public final ImageView background;

    public final TextView customText;

    public final View dateView;

    public final View timeView;

    public final ViewGroup rootView;

    /**
     * Sets layoutIndex 1. Here the time slot receives an ImageView, so code that reads timeView
     * must not assume it is a text or clock view.
     */
    public ClockWidgetBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        this.layoutIndex = 1;
        this.rootView = constraintLayout;
        this.dateView = view;
        this.background = imageView;
        this.timeView = imageView2;
        this.customText = textView;
    }

    /**
     * Sets layoutIndex 2, the only variant bind creates; both date and time are TextClock views
     * here.
     */
    public ClockWidgetBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, TextView textView, TextClock textClock, TextClock textClock2) {
        this.layoutIndex = 2;
        this.rootView = relativeLayout;
        this.background = appCompatImageView;
        this.customText = textView;
        this.dateView = textClock;
        this.timeView = textClock2;
    }

    /**
     * Sets layoutIndex 0; the time slot holds a plain TextView.
     */
    public ClockWidgetBinding(ConstraintLayout constraintLayout, View view, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.layoutIndex = 0;
        this.rootView = constraintLayout;
        this.dateView = view;
        this.background = appCompatImageView;
        this.customText = textView;
        this.timeView = textView2;
    }

    /**
     * Lookups run in the order ivBg, tv_custom, tvDate, tvTime, and i tracks the current ID so the
     * exception names the first missing view.
     */
    public static ClockWidgetBinding bind(View view) {
        int i = R.id.ivBg;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBg);
        if (appCompatImageView != null) {
            // The root cast happens only after ivBg is found, so a root that is not a
            // RelativeLayout throws ClassCastException instead of the missing-view exception.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.tv_custom;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_custom);
            if (textView != null) {
                i = R.id.tvDate;
                TextClock textClock = (TextClock) ViewBindings.findChildViewById(view, R.id.tvDate);
                if (textClock != null) {
                    i = R.id.tvTime;
                    TextClock textClock2 = (TextClock) ViewBindings.findChildViewById(view, R.id.tvTime);
                    if (textClock2 != null) {
                        return new ClockWidgetBinding(relativeLayout, appCompatImageView, textView, textClock, textClock2);
                    }
                }
            }
        }
        // For example, if tvDate is absent, i equals tvDate and the message carries that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        ViewGroup constraintLayout;
        int i = this.layoutIndex;
        ViewGroup viewGroup = this.rootView;
        // Both inner switches cast to ConstraintLayout on every branch, so indices 0 and 1 give
        // the same result; index 2 and above give a RelativeLayout.
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                    default:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                }
                return constraintLayout;
            case 1:
                switch (i) {
                    case 0:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                    default:
                        constraintLayout = (ConstraintLayout) viewGroup;
                        break;
                }
                return constraintLayout;
            default:
                return (RelativeLayout) viewGroup;
        }
    }

}
