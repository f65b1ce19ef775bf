/*
 * Lets the user resize home-screen icons and labels with two seek bars, previewing each size on a
 * sample icon and label, and opens the navigation-bar settings screen after an interstitial ad.
 * While a bar is dragged, each progress callback stores a float in a field and rescales the
 * preview. On release, that stored float is broadcast, saved to the "sharedpreferences" file and
 * logged. The navigation-bar state text is set when the view is bound and again on every resume.
 */
package com.zentelin.launcherios.ui.setting_app

import com.zentelin.launcherios.utils.getIconSize
import com.zentelin.launcherios.utils.isNavigationBarShown
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.databinding.FragmentSettingAppBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.app_hidden.NavigationBackAction
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.navigate2
import com.zentelin.launcherios.ui.utils.SeekBarListener
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SettingAppFragment : BaseMvmFragment<FragmentSettingAppBinding, HomeViewModel>() {
    private val viewModel by activityViewModels<HomeViewModel>()

    private fun navigateWithAd() {
        Haki.createPlacement("scGeneral_NavSetting_Click").interstitial()
            .show(requireActivity(), null, null, null) {
                // Navigation runs in the ad's completion callback, so it happens only after the
                // interstitial flow ends.
                navigate2(R.id.action_setting_app_fragment_to_setting_navigation_bar_fragment)
            }
    }

    private fun haveTaskbar(value: Float) {
        val intent = Intent("com.zentelin.launcherios.setting_change")
        // Both slider releases send id 4, so a receiver gets only the float and cannot tell an
        // icon size from a label size.
        intent.putExtra("data_id_notification", 4)
        intent.putExtra("data_show_app", value)
        context?.sendBroadcast(intent)
    }

    private fun iconSize(size: Float) {
        // With size 14 on a 1080 px wide screen, width is 151 (truncated from 151.2), so the scale
        // is 151 / 100 / 1.9, about 0.79.
        val width = (size * resources.displayMetrics.widthPixels / 100).toInt()
        viewBinding.iconSize.scaleX = width.toFloat() / 100 / 1.9f
        viewBinding.iconSize.scaleY = width.toFloat() / 100 / 1.9f
    }

    /**
     * Holds the latest slider value between the progress callback and the release callback.
     */
    var iconSize = 0.6f
    private fun seekbarIcon() {
        viewBinding.seekbarIcon.max = 200
        val size = viewBinding.seekbarIcon.context.getIconSize()
        lifecycleScope.launch {
            iconSize = size
            // Inverse of the progress mapping below, so size 14.5 gives progress 50; with max 200
            // the bar covers sizes 14 to 16.
            viewBinding.seekbarIcon.progress = ((size - 14) * 100).roundToInt()
            iconSize(size)
        }
        // SeekBarListener is Java: its two callbacks go in order, progress then release.
        viewBinding.seekbarIcon.setOnSeekBarChangeListener(SeekBarListener(
            {
                lifecycleScope.launch {
                    // Progress 50 gives 14.5, inside the same 14 to 16 range shown at load.
                    iconSize = it / 100f + 14
                    iconSize(iconSize)
                }
            },
            {
                // Sends and saves whatever the last progress callback stored in the field.
                haveTaskbar(iconSize)
                val sharedPreferences = requireContext().getSharedPreferences(
                    "sharedpreferences",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit().putFloat("icon_size", iconSize).apply()
                EventTracker.logEvent("scGeneral_Icon_Slide")
            }
        ))
    }

    private fun labelSize(size: Float) {
        // Width 1080 px and size 2.75 give 29.7 - 3 = 26.7, which setTextSize treats as sp.
        val textSize = resources.displayMetrics.widthPixels * size / 100 - 3f
        viewBinding.tvNameApp.textSize = textSize
    }

    var labelSize = 2.5f
    private fun seekbarLabel() {
        viewBinding.seekbarLabel.max = 100
        val sharedPreferences = viewBinding.seekbarLabel.context.getSharedPreferences(
            "sharedpreferences",
            Context.MODE_PRIVATE
        )
        // With nothing saved, 2.75 is used, which puts the bar at progress 25.
        val size = sharedPreferences.getFloat("label_size", 2.75f)
        lifecycleScope.launch {
            labelSize = size
            // With max 100 the bar covers label sizes 2.5 to 3.5.
            viewBinding.seekbarLabel.progress = ((size - 2.5f) * 100).roundToInt()
            labelSize(size)
        }
        viewBinding.seekbarLabel.setOnSeekBarChangeListener(SeekBarListener(
            {
                lifecycleScope.launch {
                    labelSize = it / 100f + 2.5f
                    labelSize(labelSize)
                }
            },
            {
                haveTaskbar(labelSize)
                val sharedPreferences = requireContext().getSharedPreferences(
                    "sharedpreferences",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit().putFloat("label_size", labelSize).apply()
                EventTracker.logEvent("scGeneral_Label_Slide")
            }
        ))
    }


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingAppBinding {
        return FragmentSettingAppBinding::inflate
    }

    override fun onViewBound() {
        EventTracker.logEvent("scGeneral_View")
        viewBinding.toolbar.listener = NavigationBackAction(this, 3)
        viewBinding.clNavigation.setOnClickListener { navigateWithAd() }
        initUI()

        Haki.createPlacement("General_INLINE_Bottom").native()
            .getView(requireActivity())
            .also {
                // Clearing first keeps a second bind from stacking another ad view in the
                // container.
                viewBinding.flAdsNative.removeAllViews()
                viewBinding.flAdsNative.addView(it)
            }
    }

    private fun initUI() {
        seekbarIcon()
        seekbarLabel()
        updateStateNavigation()
    }

    private fun updateStateNavigation() {
        viewBinding.tvStateNavigation.text =
            if (requireContext().isNavigationBarShown()) {
                getText(R.string.show)
            } else {
                getText(R.string.hide)
            }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the state after returning from the navigation-bar screen, where it may have
        // changed.
        updateStateNavigation()
    }
}
