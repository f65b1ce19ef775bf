/*
 * Fills a two-choice settings page. onViewBound reads the current navigation bar state, checks the
 * matching radio button, sets the matching preview image, and only then attaches
 * NavigationModeListener to react to later changes.
 */
package com.zentelin.launcherios.ui.setting_app

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SettingNavigationBinding
import com.zentelin.launcherios.ui.app_hidden.NavigationBackAction
import com.zentelin.launcherios.ui.base.BaseFrag
import com.zentelin.launcherios.utils.isNavigationBarShown
import ios.launcher.launcherios.iphone.R

/**
 * Show or hide the home screen's navigation bar; NavigationModeListener saves the choice.
 */
class SettingNavigationFragment : BaseFrag<SettingNavigationBinding>() {

    /**
     * The method reference matches the (inflater, parent, attachToParent) shape that this override
     * must return.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SettingNavigationBinding =
        SettingNavigationBinding::inflate

    override fun onViewBound() {
        binding.toolbar.listener = NavigationBackAction(this, 4)
        // The current state is checked before the listener is set, so it is not saved again.
        val shown = requireContext().isNavigationBarShown()
        // The radio choice and the preview image both follow the same shown value, so they start
        // in agreement.
        binding.rgNavigation.check(if (shown) R.id.rb_show_navigation else R.id.rb_hide_navigation)
        binding.imgNavigation.setImageResource(
            if (shown) R.drawable.img_navigation_show else R.drawable.img_navigation_hide
        )
        binding.rgNavigation.setOnCheckedChangeListener(NavigationModeListener(this))
    }
}
