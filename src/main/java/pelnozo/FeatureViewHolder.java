/*
 * Holds the row binding so onBindViewHolder can reach its views; the binding's root LinearLayout
 * becomes the holder's itemView.
 */
package pelnozo;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CustomWidgetBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final CustomWidgetBinding binding;

    public FeatureViewHolder(CustomWidgetBinding customwidgetbinding) {
        super((LinearLayout) customwidgetbinding.rootView);
        binding = customwidgetbinding;

    }
}
