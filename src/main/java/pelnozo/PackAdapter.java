/*
 * Shows billing products as selectable plan cards in a RecyclerView. Each row is matched by
 * position to fixed tables: the period names Monthly, Yearly and Lifetime, and the discount
 * percents 0, 70 and 90. The product list must therefore follow that order and hold no more than
 * three entries. onBindViewHolder draws the price, the name, a selected or unselected style
 * decided by selectedIndex, badges for positions 1 and 2, and a struck-through original price
 * rebuilt from the discount; a tap sends the row position to the listener. onCreateViewHolder
 * builds the binding and passes it, together with this adapter, to a PackViewHolder, which is how
 * the bind step reaches the tables.
 */
package pelnozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemPackPremiumBinding;

import dev.norletor.haki.billing.BillingProduct;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class PackAdapter extends RecyclerView.Adapter {
    /**
     * The products shown, stored as given; each item is cast to BillingProduct when it is bound.
     */
    public final List packs;
    /**
     * Invoked with the tapped row's position, boxed as an Integer.
     */
    public final Function1 listener;
    /**
     * Discount percent for each position; a 0 hides the discount label and leaves the
     * struck-through price empty for that row.
     */
    public final List discountPercents;
    public final List periodNames;
    /**
     * The row drawn with the selected background and the blue check; it defaults to 0, so the
     * first row is highlighted unless it is set elsewhere.
     */
    public int selectedIndex;

    public PackAdapter(ArrayList products, Function1 listener) {
        packs = products;
        this.listener = listener;
        // Both tables have three entries and are read by row position, so a fourth product would
        // make get(position) throw IndexOutOfBoundsException during bind.
        Integer[] integerArray = {Integer.valueOf(0), Integer.valueOf(70), Integer.valueOf(90)};
        discountPercents = CollectionsKt.listOf(integerArray);
        String[] stringArray = {"Monthly", "Yearly", "Lifetime"};
        periodNames = CollectionsKt.listOf(stringArray);
    }

    public final int getItemCount() {
        return packs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackViewHolder packViewHolder = (PackViewHolder) holder;
        Intrinsics.checkNotNullParameter(packViewHolder, "holder");

        // The click handler captures the position this row was bound at and passes it to listener.
        packViewHolder.itemView.setOnClickListener(v -> listener.invoke(position));

        BillingProduct billingProduct = (BillingProduct) packs.get(position);
        boolean isSelected = position == selectedIndex;

        Intrinsics.checkNotNullParameter(billingProduct, "item");
        ItemPackPremiumBinding binding = packViewHolder.binding;
        ((TextView) binding.tvPrice).setText(billingProduct.getPrice().format);
        // The period name is read by position through the holder's adapter reference, which points
        // back to this same adapter.
        String periodName = (String) packViewHolder.adapter.periodNames.get(position);
        ((TextView) binding.tvName).setText(periodName);
        ImageView ivCheck = (ImageView) binding.ivCheck;
        View layout = binding.layout;
        if (isSelected) {
            layout.setBackgroundResource(R.drawable.bg_item_premium_select);
            ivCheck.setImageResource(R.drawable.ic_check_blue);
        } else {
            layout.setBackgroundResource(R.drawable.bg_white_outline_dark_gray_conner_16);
            ivCheck.setImageResource(R.drawable.ic_check_none);
        }
        TextView tvDiscount = (TextView) binding.tvDiscount;
        Intrinsics.checkNotNullExpressionValue(tvDiscount, "tvDiscount");
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so a 0% row hides the label and other
        // rows show text such as "-70%".
        tvDiscount.setVisibility(((Number) packViewHolder.adapter.discountPercents.get(position)).intValue() == 0 ? 8 : 0);
        tvDiscount.setText("-" + packViewHolder.adapter.discountPercents.get(position) + "%");
        View tvPopular = binding.tvPopular;
        View tvBest = binding.tvBest;
        View tvSubName = binding.tvSubName;
        // Badges depend on position: row 0 shows none, row 1 shows only tvPopular, and row 2 shows
        // tvBest and tvSubName.
        if (position != 0) {
            if (position == 1) {
                Intrinsics.checkNotNullExpressionValue(tvPopular, "tvPopular");
                tvPopular.setVisibility(0);
                Intrinsics.checkNotNullExpressionValue(tvBest, "tvBest");
                tvBest.setVisibility(8);
                Intrinsics.checkNotNullExpressionValue(tvSubName, "tvSubName");
                tvSubName.setVisibility(8);
            } else if (position == 2) {
                Intrinsics.checkNotNullExpressionValue(tvPopular, "tvPopular");
                tvPopular.setVisibility(8);
                Intrinsics.checkNotNullExpressionValue(tvBest, "tvBest");
                tvBest.setVisibility(0);
                Intrinsics.checkNotNullExpressionValue(tvSubName, "tvSubName");
                tvSubName.setVisibility(0);
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(tvPopular, "tvPopular");
            tvPopular.setVisibility(8);
            Intrinsics.checkNotNullExpressionValue(tvBest, "tvBest");
            tvBest.setVisibility(8);
            Intrinsics.checkNotNullExpressionValue(tvSubName, "tvSubName");
            tvSubName.setVisibility(8);
        }
        TextView tvOptionPrice = (TextView) binding.tvOptionPrice;
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the original price is drawn crossed out;
        // OR-ing it in keeps the paint flags already set.
        tvOptionPrice.setPaintFlags(tvOptionPrice.getPaintFlags() | 16);
        String price = billingProduct.getPrice().format;
        int percent = ((Number) packViewHolder.adapter.discountPercents.get(position)).intValue();
        // Rows without a discount get an empty original price.
        String calculateOriginalPrice = "";
        if (percent != 0) {
            // Rebuild the undiscounted price, keeping any currency text around the number
            calculateOriginalPrice = price;
            // Splits the price into an optional non-numeric prefix, a run of digits, commas and
            // dots, and an optional non-numeric suffix; for example, "$2.99" gives "$", "2.99" and
            // no suffix.
            Regex regex = new Regex("([^\\d,.]+)?([\\d,.]+)([^\\d,.]+)?");
            Intrinsics.checkNotNullParameter(calculateOriginalPrice, "input");
            Double mRData = null;
            // Only the first match is used; with no match, calculateOriginalPrice keeps the shown
            // price text unchanged.
            MatchResult mRI = regex.find(calculateOriginalPrice, 0);
            if (mRI != null) {
                MatchGroupCollection mGC = mRI.getGroups();
                MatchGroup mGP = mGC.get(1);
                String prefix = mGP != null ? mGP.getValue() : null;
                if (prefix == null) {
                    prefix = "";
                }
                MatchGroup mGA = mGC.get(2);
                String amount = mGA != null ? mGA.getValue() : null;
                if (amount != null) {
                    MatchGroup mGS = mGC.get(3);
                    String suffix = mGS != null ? mGS.getValue() : null;
                    if (suffix == null) {
                        suffix = "";
                    }
                    // Commas are dropped as grouping separators before parsing, so "1,299.00"
                    // becomes "1299.00"; if the run still fails to parse, mRData stays null and
                    // the shown price text is kept.
                    String amountClear = StringsKt.replace(amount, ",", "", false);
                    try {
                        if (StringsKt.toDoubleOrNull(amountClear) != null) {
                            mRData = Double.parseDouble(amountClear);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    if (mRData != null) {
                        double amountDouble = (double) mRData.doubleValue();
                        // Undoes the discount by dividing the price by the share that remains. For
                        // example, 2.99 at 70% gives 2.99 * 100 / 30 = 9.966..., and 29.99 at 90%
                        // gives 299.9.
                        double calculateOriginalPriceDouble = amountDouble * 100 / (100 - percent);
                        // Values above 100 are printed with no decimals and the rest with two,
                        // with grouping separators and in the default locale; so 9.966... becomes
                        // "9.97" and 299.9 becomes "300".
                        String format = String.format("%,." + (calculateOriginalPriceDouble > 100.0d ? 0 : 2) + "f", Arrays.copyOf(new Object[]{Double.valueOf(calculateOriginalPriceDouble)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                        // Removes ".00" so whole amounts read cleanly, for example "20.00" becomes
                        // "20"; the prefix and suffix are then put back, giving "$9.97" for
                        // "$2.99".
                        String originalPrice = StringsKt.replace(format, ".00", "", false);
                        String D = prefix + originalPrice + suffix;
                        calculateOriginalPrice = D;
                    }
                }
            }
        }
        tvOptionPrice.setText(calculateOriginalPrice);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutinflater = LayoutInflater.from(parent.getContext());
        // Each lookup records its id in i first so a missing view can be named below; the found
        // views and the root ConstraintLayout go into the binding in a fixed argument order.
        View itempackpremiumbinding = layoutinflater.inflate(R.layout.item_pack_premium, parent, false);
        int i = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.guideline);
        if (guideline != null) {
            i = R.id.iv_check;
            ImageView imageView = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.iv_check);
            if (imageView != null) {
                i = R.id.layout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.layout);
                if (constraintLayout != null) {
                    i = R.id.tvBest;
                    TextView tvBest = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvBest);
                    if (tvBest != null) {
                        i = R.id.tvDiscount;
                        TextView tvDiscount = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvDiscount);
                        if (tvDiscount != null) {
                            i = R.id.tvName;
                            TextView tvName = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvName);
                            if (tvName != null) {
                                i = R.id.tvOptionPrice;
                                TextView tvOptionPrice = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvOptionPrice);
                                if (tvOptionPrice != null) {
                                    i = R.id.tvPopular;
                                    TextView tvPopular = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvPopular);
                                    if (tvPopular != null) {
                                        i = R.id.tvPrice;
                                        TextView tvPrice = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvPrice);
                                        if (tvPrice != null) {
                                            i = R.id.tvSubName;
                                            TextView tvSubName = ViewBindings.findChildViewById(itempackpremiumbinding, R.id.tvSubName);
                                            if (tvSubName != null) {
                                                ItemPackPremiumBinding binding = new ItemPackPremiumBinding((ConstraintLayout) itempackpremiumbinding, imageView, constraintLayout, tvBest, tvDiscount, tvName, tvOptionPrice, tvPopular, tvPrice, tvSubName);

                                                PackViewHolder packViewHolder = new PackViewHolder(this, binding);
                                                return packViewHolder;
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
        // Reached when any required view is missing, and the message names that view's resource.
        String resourceName = itempackpremiumbinding.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
