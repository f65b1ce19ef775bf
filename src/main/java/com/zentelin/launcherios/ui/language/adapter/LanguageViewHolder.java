/*
 * Wraps one inflated item_language row and resolves its four child views into a
 * BottomDialogColorBinding in the constructor, failing at once if the layout lacks any of them; it
 * also holds the owning adapter so binding code can reach that adapter's state.
 */
package com.zentelin.launcherios.ui.language.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.BottomDialogColorBinding;

import ios.launcher.launcherios.iphone.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final LanguageAdapter adapter;

    @NonNull
    public final BottomDialogColorBinding binding;

    public LanguageViewHolder(@NonNull final LanguageAdapter adapter, @NonNull final View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binds the item_language views; the id of the first missing view is reported
        int missingId = R.id.imgLanguage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imgLanguage);
        if (imageView != null) {
            missingId = R.id.llBackground;
            LinearLayout backgroundLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.llBackground);
            if (backgroundLayout != null) {
                missingId = R.id.rbLanguage;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(itemView, R.id.rbLanguage);
                if (radioButton != null) {
                    missingId = R.id.tvLanguage;
                    TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvLanguage);
                    if (textView != null) {
                        // The row root is cast to FrameLayout, so item_language's root view must
                        // be one.
                        this.binding = new BottomDialogColorBinding((FrameLayout) itemView, imageView, backgroundLayout,
                                radioButton, textView, 1);
                        return;
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
