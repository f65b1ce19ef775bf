package pelnozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.navigation.c_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemPackPremiumBinding;

import dev.norletor.haki.billing.BillingProduct;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.text.Regex;
import kotlin.text.e_2;
import kotlin.text.g;
import kotlin.text.h_2;
import kotlin.text.i_2;
import kotlin.text.n_2;

import a6.b;

import b6.a;

import w7.l_2;

/**
 * Shows up to three billing products. Names, discounts and badges are chosen by position, not by
 * product.
 */
public final class PackAdapter extends RecyclerView.Adapter {
    public final List packs;
    public final l_2 listener;
    public final List discountPercents;
    public final List periodNames;
    /**
     * Starts at 0, so the first pack shows as selected until this changes.
     */
    public int selectedIndex;

    public PackAdapter(ArrayList products, l_2 listener) {
        packs = products;
        this.listener = listener;
        // Indexed by position: 0 has no discount, 1 is 70% off and 2 is 90% off. A packs list
        // longer than these lists throws on get.
        Integer[] integerArray = {Integer.valueOf(0), Integer.valueOf(70), Integer.valueOf(90)};
        discountPercents = a.v0(integerArray);
        String[] stringArray = {"Monthly", "Yearly", "Lifetime"};
        periodNames = a.v0(stringArray);
    }

    public final int getItemCount() {
        return packs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackViewHolder packViewHolder = (PackViewHolder) holder;
        b.j(packViewHolder, "holder");

        // A new listener is set on every bind and carries the bound position.
        packViewHolder.itemView.setOnClickListener(new c_2(this, position, 5));

        BillingProduct billingProduct = (BillingProduct) packs.get(position);
        boolean isSelected = position == selectedIndex;

        b.j(billingProduct, "item");
        ItemPackPremiumBinding binding = packViewHolder.binding;
        ((TextView) binding.tvPrice).setText(billingProduct.getPrice().formattedPrice);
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
        b.i(tvDiscount, "tvDiscount");
        // 8 hides the label (GONE) and 0 shows it. Position 0 has no discount, so its label stays
        // hidden.
        tvDiscount.setVisibility(((Number) packViewHolder.adapter.discountPercents.get(position)).intValue() == 0 ? 8 : 0);
        tvDiscount.setText("-" + packViewHolder.adapter.discountPercents.get(position) + "%");
        View tvPopular = binding.tvPopular;
        View tvBest = binding.tvBest;
        View tvSubName = binding.tvSubName;
        // Badges are none at position 0, the popular label at 1, and the best label plus sub name
        // at 2. Positions above 2 keep whatever a recycled view last showed.
        if (position != 0) {
            if (position == 1) {
                b.i(tvPopular, "tvPopular");
                tvPopular.setVisibility(0);
                b.i(tvBest, "tvBest");
                tvBest.setVisibility(8);
                b.i(tvSubName, "tvSubName");
                tvSubName.setVisibility(8);
            } else if (position == 2) {
                b.i(tvPopular, "tvPopular");
                tvPopular.setVisibility(8);
                b.i(tvBest, "tvBest");
                tvBest.setVisibility(0);
                b.i(tvSubName, "tvSubName");
                tvSubName.setVisibility(0);
            }
        } else {
            b.i(tvPopular, "tvPopular");
            tvPopular.setVisibility(8);
            b.i(tvBest, "tvBest");
            tvBest.setVisibility(8);
            b.i(tvSubName, "tvSubName");
            tvSubName.setVisibility(8);
        }
        TextView tvOptionPrice = (TextView) binding.tvOptionPrice;
        // 16 is Paint.STRIKE_THRU_FLAG, which strikes through the original price. OR-ing it keeps
        // the existing flags.
        tvOptionPrice.setPaintFlags(tvOptionPrice.getPaintFlags() | 16);
        String price = billingProduct.getPrice().formattedPrice;
        int percent = ((Number) packViewHolder.adapter.discountPercents.get(position)).intValue();
        // Stays empty for undiscounted packs, so no struck price appears.
        String calculateOriginalPrice = "";
        if (percent != 0) {
            // Rebuild the undiscounted price, keeping any currency text around the number
            calculateOriginalPrice = price;
            // The groups are an optional non-digit prefix, the number with its commas and dots,
            // and an optional suffix. Only the first match is used.
            Regex regex = new Regex("([^\\d,.]+)?([\\d,.]+)([^\\d,.]+)?");
            b.j(calculateOriginalPrice, "input");
            Matcher matcher = regex.c.matcher(calculateOriginalPrice);
            b.i(matcher, "matcher(...)");
            // With no match the text stays the unchanged current price.
            boolean found = matcher.find(0);
            Double mRData = null;
            h_2 mRI = !found ? null : new h_2(matcher, calculateOriginalPrice);
            if (mRI != null) {
                g mGC = mRI.c;
                e_2 mGP = mGC.e(1);
                String prefix = mGP != null ? mGP.a : null;
                if (prefix == null) {
                    prefix = "";
                }
                e_2 mGA = mGC.e(2);
                String amount = mGA != null ? mGA.a : null;
                if (amount != null) {
                    e_2 mGS = mGC.e(3);
                    String suffix = mGS != null ? mGS.a : null;
                    if (suffix == null) {
                        suffix = "";
                    }
                    // Commas are removed before parsing, so "1,299.00" reads as 1299.
                    String amountClear = n_2.u1(amount, ",", "");
                    // A parse failure leaves the current price shown as is.
                    try {
                        if (i_2.a.a(amountClear)) {
                            mRData = Double.parseDouble(amountClear);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    if (mRData != null) {
                        double amountDouble = (double) mRData.doubleValue();
                        // Undoes the discount: 2.99 at 70% off gives 2.99 * 100 / 30 = 9.9667,
                        // shown as 9.97.
                        double calculateOriginalPriceDouble = amountDouble * 100 / (100 - percent);
                        // Above 100 no decimals are kept, so 29.99 at 90% off gives 299.9, printed
                        // "300". The comma flag adds grouping for the default locale.
                        String format = String.format("%,." + (calculateOriginalPriceDouble > 100.0d ? 0 : 2) + "f", Arrays.copyOf(new Object[]{Double.valueOf(calculateOriginalPriceDouble)}, 1));
                        b.i(format, "format(...)");
                        // Drops a zero fraction, so 3.00 at 70% off gives "10.00", shown as "10".
                        String originalPrice = n_2.u1(format, ".00", "");
                        // Prefix, number and suffix are joined back in that order.
                        String D = androidx.activity.a.D(prefix, originalPrice, suffix);
                        calculateOriginalPrice = D;
                    }
                }
            }
        }
        tvOptionPrice.setText(calculateOriginalPrice);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        b.j(parent, "parent");
        LayoutInflater layoutinflater = LayoutInflater.from(parent.getContext());
        View itempackpremiumbinding = layoutinflater.inflate(R.layout.item_pack_premium, parent, false);
        // i tracks the id being looked up, so the exception below names the first missing view.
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
                                                // Argument order decides which view each binding
                                                // field holds, and onBindViewHolder depends on that
                                                // order.
                                                ItemPackPremiumBinding binding = new ItemPackPremiumBinding((ConstraintLayout) itempackpremiumbinding, imageView, constraintLayout, tvBest, tvDiscount, tvName, tvOptionPrice, tvPopular, tvPrice, tvSubName);

                                                // Passing this adapter lets bind read the period and
                                                // discount lists through the holder.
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
        String resourceName = itempackpremiumbinding.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
