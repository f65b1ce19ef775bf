/*
 * Shows a list of premium features in a RecyclerView, one row per list item. onCreateViewHolder
 * inflates the row layout, looks up its three child views and wraps them in a binding held by a
 * FeatureViewHolder. onBindViewHolder casts each item to PremiumFeature and fills in the title,
 * the icon, and a marker image chosen by whether the feature is included. The list is stored by
 * reference, so the item count is whatever the list holds when RecyclerView asks.
 */
package pelnozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.CustomWidgetBinding;

import com.zentelin.launcherios.ui.premium.PremiumFeature;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureAdapter extends RecyclerView.Adapter {
    public final List features;

    /**
     * The list is stored as given, not copied, and every item must be a PremiumFeature or the cast
     * in onBindViewHolder fails.
     */
    public FeatureAdapter(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        features = data;
    }

    public final int getItemCount() {
        return features.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
        Intrinsics.checkNotNullParameter(featureViewHolder, "holder");
        PremiumFeature premiumFeature = (PremiumFeature) features.get(position);
        Intrinsics.checkNotNullParameter(premiumFeature, "item");
        // The title goes to customText and the icon resource to container; the included flag
        // chooses the marker in background, with ic_check for true and ic_remove_red for false.
        CustomWidgetBinding binding = featureViewHolder.binding;
        ((TextView) binding.customText).setText(premiumFeature.title);
        ((ImageView) binding.container).setImageResource(premiumFeature.iconRes);
        ((ImageView) binding.background).setImageResource(premiumFeature.included ? R.drawable.ic_check : R.drawable.ic_remove_red);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutinflater = LayoutInflater.from(parent.getContext());
        View customwidgetbinding = layoutinflater.inflate(R.layout.item_feature_premium, parent, false);
        // Each lookup first records its id in i, so when a view is missing i still holds that id;
        // the lookups stop at the first missing view.
        int i = R.id.iv_check;
        ImageView ivCheck = ViewBindings.findChildViewById(customwidgetbinding, R.id.iv_check);
        if (ivCheck != null) {
            i = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(customwidgetbinding, R.id.iv_icon);
            if (ivIcon != null) {
                i = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(customwidgetbinding, R.id.tv_title);
                if (tvTitle != null) {
                    CustomWidgetBinding binding = new CustomWidgetBinding((LinearLayout) customwidgetbinding, ivCheck, ivIcon, tvTitle, 2);

                    FeatureViewHolder featureViewHolder = new FeatureViewHolder(binding);
                    return featureViewHolder;
                }
            }
        }
        // Reached only when one of the three views was not found, and the message names that
        // view's resource.
        String resourceName = customwidgetbinding.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
