/*
 * Shows the premium subscription screen: a static feature list, a list of billing products, trial
 * or buy buttons, and a policy text built from product prices. A coroutine tied to the view
 * lifecycle collects the view model's uiState and re-renders all of these on each emission.
 * Tapping a product writes a new state into the view model, which flows back through the same
 * collector. The status bar is hidden while the view exists and shown again when the view is
 * destroyed.
 */
package com.zentelin.launcherios.ui.premium

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentPremiumBinding
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.navigate2
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import com.zentelin.launcherios.utils.launchSafely
import dev.norletor.haki.billing.BillingProduct
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.flow.collectLatest
import pelnozo.FeatureAdapter
import pelnozo.PackAdapter

class PremiumFragment :
    HiltBaseFragment<FragmentPremiumBinding, PremiumViewModel, HomeViewModel>() {
    /**
     * Scoped to this fragment, while action below is scoped to the activity and so is shared with
     * other fragments of that activity.
     */
    val viewModel: PremiumViewModel by viewModels()
    val action: HomeViewModel by activityViewModels()
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPremiumBinding {
        return FragmentPremiumBinding::inflate
    }
    
    override fun onViewBound() {
        // Feature rows come from every PremiumFeature entry and do not depend on uiState.
        binding.rcvFeature.adapter = FeatureAdapter(PremiumFeature.entries)
    }

    override fun onDestroyView() {

        // Reverses the status bar hiding in onViewCreated, under the same API level check, so the
        // bar comes back when leaving this screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            requireActivity().window.apply {
                WindowInsetsControllerCompat(this, decorView).show(android.view.WindowInsets.Type.statusBars())
            }
        }
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            requireActivity().window.apply {
                val controller = WindowInsetsControllerCompat(this, decorView)
                controller.hide(android.view.WindowInsets.Type.statusBars())
                // With this behavior a swipe from the edge shows the bars only for a short time
                // instead of restoring them.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // collectLatest cancels an unfinished render when a newer state arrives, so only the
        // latest state is drawn.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            viewModel.uiState.collectLatest { uiState ->
                val packAdapter = binding.rcvPack.adapter as? PackAdapter
                val productList = if (uiState.hasTrial) {
                    // With a trial only the first two products are kept, although rcvPack is
                    // hidden in that case.
                    uiState.products.take(2) 
                } else {
                    uiState.products // Hiện tất cả nếu không có trial
                }
                packAdapter?.apply {
                    selectedIndex = uiState.selectedItem
                    packs.clear()
                    packs.addAll(productList)
                    // The whole list is rebound because packs is cleared and refilled on each
                    // state.
                    notifyDataSetChanged()
                }
                binding.rcvPack.isVisible = !uiState.hasTrial
                if (uiState.products.isNotEmpty()) {
                    // Uses the selected product's price, for example selectedItem 1 shows the
                    // second product's formatted price; uiState.products is not empty at this
                    // point, as checked above.
                    binding.tvTrialSubContent.text =
                        "3 days free trial, then ${uiState.products[uiState.selectedItem].price.format}/year"
                }
                // hasTrial picks exactly one of two layouts: btnTrial with its subtitle, or btnBuy
                // with the product list.
                binding.btnTrial.isVisible = uiState.hasTrial
                binding.tvTrialSubContent.isVisible = uiState.hasTrial
                binding.btnBuy.isVisible = !uiState.hasTrial
                // The yearly price is read from index 1 and the monthly from index 0, so the text
                // depends on that product order; a fixed string is used when the list is too
                // short.
                val yearPrice = uiState.products.getOrNull(1)?.price?.format ?: "11.99$"
                val monthPrice = uiState.products.getOrNull(0)?.price?.format ?: "3.5$"
                val htmlText = "<b>Subscription Options and Details</b><br>" +
                    "&nbsp;&nbsp;&nbsp; • Premium Access: Subscribers enjoy unlimited access to all premium features, completely ad-free.<br>" +
                    "&nbsp;&nbsp;&nbsp; • Non-subscribers: Can use the app with ads and access limited premium features.<br>" +
                    "<b>Subscription Plans:</b><br>" +
                    "&nbsp;&nbsp;&nbsp; 1. 3-day Free Trial: Start with a 3-day free trial. Then Yearly ($yearPrice)<br>" +
                    "&nbsp;&nbsp;&nbsp; 2. Monthly Subscription: $monthPrice per month (auto-renewing).<br>" +
                    "&nbsp;&nbsp;&nbsp; 3. Yearly Subscription: $yearPrice per year (auto-renewing).<br>" +
                    "<b>Important Information:</b><br>" +
                    "&nbsp;&nbsp;&nbsp; 1.Payment: Charged to your Google Account upon purchase confirmation.<br>" +
                    "&nbsp;&nbsp;&nbsp; 2.Auto-Renewal: Subscriptions renew automatically unless disabled 24 hours before the end of the current period. Renewal fees are charged 24 hours before the new period starts.<br>" +
                    "&nbsp;&nbsp;&nbsp; 3.Free Trial: Any unused portion of the free trial is forfeited upon subscription purchase.<br>" +
                    "&nbsp;&nbsp;&nbsp; 4.Manage Subscription: Users can turn off auto-renewal in Account Settings after purchase. Note: uninstalling the app does not cancel the subscription.<br>" +
                    "<b>How to Cancel:</b><br>" +
                    "&nbsp;&nbsp;&nbsp; 1.Open the Google Play Store on your Android device.<br>" +
                    "&nbsp;&nbsp;&nbsp; 2.Ensure you are signed into the correct Google Account.<br>" +
                    "&nbsp;&nbsp;&nbsp; 3.Go to Menu > Subscriptions, then select the subscription.<br>" +
                    "&nbsp;&nbsp;&nbsp; 4.Tap Cancel subscription to complete the process."

                // Rebuilt on every state so the prices follow the loaded products.
                binding.tvSubsPolicy.text = Html.fromHtml(htmlText)
            }
        }
        binding.btnTrial.setDebouncedClickListener {

            // Both buttons start the same purchase call; which product it uses is left to the view
            // model.
            viewModel.purchase(requireActivity())

        }
        binding.btnBuy.setDebouncedClickListener {
            viewModel.purchase(requireActivity())
        }
        binding.imgClose.setDebouncedClickListener {
            // Close handling lives in the companion object and takes the fragment as an argument.
            handleClose(this)
        }
        binding.tvPolicy.setDebouncedClickListener {
            // Does nothing when the fragment is not attached; any exception from startActivity,
            // such as no app able to open the link, is caught and ignored.
            activity?.let { context ->
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.launcher-policy.example/posts/policy")
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
        // Called after the collector is launched.
        viewModel.getProduct()
        viewModel.checkHasTrial()
        // Purchase updates from the shared billing client are routed to a listener that holds this
        // fragment.
        MyApp.billingClient?.listener = PurchaseUpdateListener(this)
        // A tap replaces the view model state with a copy carrying the tapped index, which the
        // collector then passes to selectedIndex.
        binding.rcvPack.adapter = PackAdapter(ArrayList<BillingProduct>()) { index ->
            viewModel.mutableUiState.value = PelnoZoState.copy(
                viewModel.mutableUiState.value, emptyList(), index as Int, false, 5
            )

        }


    }

    companion object {
       /**
        * On the first close hidePremium is false, so it is set to true and the app navigates to
        * home; on every later close the back stack is simply popped.
        */
       fun handleClose(fragment: PremiumFragment) {
            if (AppSettings.hidePremium) {
                fragment.navController?.popBackStack()
            } else {
                AppSettings.hidePremium = true
                fragment.navigate2(R.id.action_premium_fragment_to_home_fragment)
            }
        }
    }
}
