/*
 * Hosts the app's navigation in one fragment container and picks home or onboarding as the start
 * screen from stored settings. It routes intents that carry a fragment_destination extra to the
 * wallpaper or premium screen. onCreate builds and sets the graph before it handles the launch
 * intent, because navigation needs a graph. onNewIntent uses the same routing for later intents.
 * Each resume starts a premium check in the view model's scope, so the purchase state is refreshed
 * whenever the activity comes back to the foreground.
 */
package com.zentelin.launcherios.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.binding.FragmentContainerBinding
import com.zentelin.launcherios.startup.AppPreferences
import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.ui.premium.PremiumFragment
import com.zentelin.launcherios.ui.wallpaper.WallpaperFm
import com.zentelin.launcherios.utils.SystemUtils
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.launch

class MainActivity : HiltBaseActivity() {
    private val viewModel: HomeViewModel by viewModels<HomeViewModel>()

    override fun getBindingInflater(): Function1<LayoutInflater, ViewBinding> {
        return FragmentContainerBinding::inflate
    }

    fun handleDestinationIntent(intent: Intent) {
        val extra = intent.getStringExtra("fragment_destination")
        // Only the wallpaper and premium destinations are handled; a missing or other extra leaves
        // navigation alone.
        if (extra != null && (extra == WallpaperFm::class.java.name || extra == PremiumFragment::class.java.name)) {
            // The cast assumes the container holds a NavHostFragment, and it throws a
            // ClassCastException if it does not.
            val navFragment = this.supportFragmentManager.findFragmentById(R.id.nav_view_pager_host) as NavHostFragment
            val navController = navFragment.navController
            // Pop to home but keep it, so the screen sits directly above home instead of stacking
            // on earlier screens.
            navController.popBackStack(R.id.home_fragment, false)
            navController.navigate(if (extra == WallpaperFm::class.java.name) R.id.wallpaper_fragment else R.id.premium_fragment)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.applyFullscreenFlags(this)
        // Colour 0 is fully transparent, so content can show through the status and navigation
        // bars.
        getWindow().setStatusBarColor(0)
        getWindow().setNavigationBarColor(0)
        // Onboarding is skipped when either the local setting or the stored flag says so; a null
        // stored flag counts as not hidden.
        val mainDestId =
            if (AppSettings.hideOnboardingLocal || AppPreferences.instance.isHideOnboarding == true) R.id.home_fragment else R.id.onboarding_fragment
        val navFragment = this.supportFragmentManager.findFragmentById(R.id.nav_view_pager_host) as NavHostFragment
        val navController = navFragment.navController
        // The graph sits in res/xml: aapt 1 knows no navigation resource type.
        val navGraph = navController.navInflater.inflate(R.xml.nav_main)
        navGraph.setStartDestination(mainDestId)
        navController.setGraph(navGraph, null)
        // Routing runs only on a fresh start, because after recreation the restored back stack
        // already reflects any earlier routing and replaying the intent would navigate a second
        // time.
        if (savedInstanceState == null) {
            handleDestinationIntent(getIntent())
        }
        // On API 30 and above, dark status bar icons are requested through the insets controller;
        // older versions use the system UI visibility flag.
        if (Build.VERSION.SDK_INT >= 30) {
            val insetsController: WindowInsetsController? = getWindow().getInsetsController()
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDestinationIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Because the check runs in the view model's scope, it is cancelled when the view model is
        // cleared, not when the activity pauses.
        viewModel.viewModelScope.launch { checkIsPremium() }
    }
}
