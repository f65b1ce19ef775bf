/*
 * Builds the launcher's main menu screen: three lists of menu entries, a bottom banner ad, a top
 * native ad, and click handling. Each list gets its own HomeAdapter, and every adapter forwards
 * clicks to handleItem. For most entries, handleItem logs a tracking event and shows a named
 * interstitial placement. The navigation, or the opening of the launcher settings, is passed as
 * the show2 callback, so it only runs when that callback fires. The activity-scoped HomeViewModel
 * is initialised after the views and ads are in place.
 */
package com.zentelin.launcherios.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.zentelin.launcherios.ads.EventTracker
import app.binding.FragmentHomeBinding
import com.zentelin.launcherios.dialog.RatingPrompt
import com.zentelin.launcherios.startup.AppPreferences
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.navigate2
import com.zentelin.launcherios.ui.utils.LauncherUtils
import com.zentelin.launcherios.ui.utils.LifecycleScopeUtils
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Supplies BaseMvmFragment with a binding inflater and an onViewBound hook; the screen's setup
 * lives in onViewBound.
 */
class HomeFragment : BaseMvmFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * activityViewModels scopes this instance to the host activity, so other fragments of that
     * activity that request HomeViewModel get the same object.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    init {
        // A second shared view-model delegate is created but never read
        activityViewModels<HomeViewModel>()
    }

    companion object{
        const val NONE = 0
    }



    /**
     * Returns the generated inflate function as a reference, so the base class decides when and
     * where the binding is inflated.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
        return FragmentHomeBinding::inflate
    }

    /**
     * The launcher is registered while the fragment is being constructed, since
     * registerForActivityResult must be called before the fragment starts. Any result, whatever
     * its code, leads to the control-center screen.
     */
    private val openSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        navigate2(R.id.action_home_fragment_to_home_control_center_fragment)
    }

    override fun onViewBound() {
        EventTracker.logEvent("scMain_View")
        // The default section always holds exactly one entry, SET_LAUNCHER.
        val list = listOf(HomeItem.SET_LAUNCHER)
        binding.rcvDefault.adapter = HomeAdapter(list) {
            handleItem(it)
        }
        binding.rcvCustom.adapter = HomeAdapter(HomeItem.customItems) {
            handleItem(it)
        }

        binding.rcvSetting.adapter = HomeAdapter(HomeItem.settingItems) {
            handleItem(it)
        }
        // Back on this screen logs an event and closes the whole activity instead of popping the
        // back stack. The callback is bound to the view's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            EventTracker.logEvent("scMain_Back_Click")
            activity?.finish()
        }
        // Clearing the container before adding the ad view keeps at most one banner in it each
        // time the view is bound.
        Haki.createPlacement("Main_INLINE_Bottom").banner().apply {
            val bnView = this.getView(requireActivity())
            binding.frBanner.removeAllViews()
            binding.frBanner.addView(bnView)
        }


        // Same pattern for the top slot: a native placement's view replaces whatever the native
        // container held.
        Haki.createPlacement("Main_INLINE_Top").native().apply {
            val nativeV = this.getView(requireActivity())
            binding.flAdsNative.removeAllViews()
            binding.flAdsNative.addView(nativeV)
        }
        viewModel.initData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Routes a clicked menu entry to its action; HomeItem values with no branch of their own fall
     * into the empty else and do nothing.
     */
    private fun handleItem(item: HomeItem) {
        when (item) {
            HomeItem.SET_LAUNCHER -> {
                EventTracker.logEvent("Main_SetLauncherIOS_Click")
                Haki.createPlacement("Main_SetLauncherIOS_Click").interstitial().show2(requireActivity()){
                    // The callback may run later, after the fragment has lost its activity;
                    // activity?.let then skips opening the settings.
                    activity?.let { LauncherUtils.openDefaultLauncherSettings(it) }
                }

            }

            HomeItem.GENERAL -> {
                EventTracker.logEvent("Main_General_Click")
                Haki.createPlacement("Main_General_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_setting_app_fragment)
                }

            }

            HomeItem.CONTROL_CENTER -> {
                Haki.createPlacement("Main_ControlCenter_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_home_control_center_fragment)
                }

            }

            HomeItem.APP_LIBRARY -> {
                EventTracker.logEvent("Main_AppLibrary_Click")
                Haki.createPlacement("Main_AppLibrary_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_app_library_fragment)
                }

            }

            HomeItem.WALLPAPER -> {
                Haki.createPlacement("Main_Wallpaper_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_wallpaper_fragment)
                }

            }

            HomeItem.RENAME_APP -> {
                Haki.createPlacement("Main_RenameApp_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_rename_fragment)
                }

            }

            HomeItem.ICON_CHANGE -> {
                Haki.createPlacement("Main_RenameApp_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_icon_change_fragment)
                }

            }

            HomeItem.HIDDEN_APP -> {
                EventTracker.logEvent("Main_HiddenApp_Click")
                Haki.createPlacement("Main_HiddenApp_Click").interstitial().show2(requireActivity()){
                    navigate2(R.id.action_home_fragment_to_app_hidden_fragment)
                }

            }

            HomeItem.PREMIUM -> {
                EventTracker.logEvent("Main_Premium_Click")
                // isPremium is compared with true, so a null value counts as not premium and opens
                // the premium screen.
                if (AppPreferences.instance.isPremium == true){
                    Toast.makeText(requireContext(), "You are already premium", Toast.LENGTH_SHORT).show()
                }else{
                    navigate2(R.id.action_home_fragment_to_premium_fragment)
                }

            }

            HomeItem.LANGUAGE -> {
                LifecycleScopeUtils.launchWhenResumed(this) {
                    navigate2(R.id.action_home_fragment_to_langauge_fragment)
                }
            }

            HomeItem.RATE_APP -> {
                EventTracker.logEvent("Main_RateApp_Click")
                // Rating opens a dialog directly, with no interstitial before it.
                RatingPrompt.showRatingDialog(requireContext())
            }

            HomeItem.POLICY -> {
                EventTracker.logEvent("Main_Policy_Click")
                activity?.let {
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle ACTION_VIEW for the link; the catch keeps that from crashing the
                    // screen.
                    try {
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.app-docs.example/posts/policy")
                            )
                        )
                    } catch (e: Exception) {
                        // Failures to open the link are ignored
                    }
                }
            }

            else -> {
            }
        }
    }
}
