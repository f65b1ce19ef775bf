/*
 * Lets the user preview a lock-screen background image and returns the chosen path to the caller.
 * The first preview comes from the "DATA" argument. Gallery picks go through the inherited
 * pickImage, and its callback onImageSelected stores the path in wallpaperPath and redraws the
 * preview. Cancel and Done each show an interstitial and act only in its completion lambda: Done
 * sends wallpaperPath under the "BACKGROUND_LOCK" key, and both then pop the fragment. Widget,
 * time and date taps only log an event and show a coming-soon toast.
 */
package com.zentelin.launcherios.ui.wallpaper.lock

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.zentelin.launcherios.ads.EventTracker
import app.binding.FragmentWallpaperLockBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.pop
import com.zentelin.launcherios.ui.utils.LauncherUtils
import com.zentelin.launcherios.ui.utils.UiUtils
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import com.zentelin.launcherios.ui.wallpaper.ImagePickerFragment
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.inline.BannerCollapsible
import ios.launcher.launcherios.iphone.R

class WallpaperLockFm : ImagePickerFragment<FragmentWallpaperLockBinding>() {

    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Only onImageSelected sets this. The image from the "DATA" argument is shown but not stored
     * here, so Done sends a null DATA unless a gallery pick with a non-null path happened.
     */
    var wallpaperPath: String? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWallpaperLockBinding =
        FragmentWallpaperLockBinding::inflate

    override fun onViewBound() {
        EventTracker.logEvent("scLockScreen_VIEW")
        binding.tvCancel.setDebouncedClickListener {
            Haki.createPlacement("scLockScreen_Cancel_CLICK").interstitial()
                .show(requireActivity(), null, null, null) {
                    // The pop runs inside the interstitial's completion lambda, so the screen
                    // stays open until the ad flow calls back.
                    pop(this@WallpaperLockFm)
                }
        }
        binding.tvDone.setDebouncedClickListener {
            Haki.createPlacement("scLockScreen_Done_CLICK").interstitial()
                .show(requireActivity(), null, null, null) {
                    // Hand the chosen wallpaper back before leaving the screen
                    sendResult("BACKGROUND_LOCK", bundleOf(
                        "DATA" to wallpaperPath
                    ))
                    pop(this@WallpaperLockFm)
                }
        }
        binding.llGallery.setDebouncedClickListener {
            pickImage()
            EventTracker.logEvent("scLockScreen_Gallery_CLICK")
        }
        binding.llWidget.setDebouncedClickListener {
            EventTracker.logEvent("scLockScreen_AddWidget_CLICK")
            Toast.makeText(
                requireContext(),
                getText(R.string.coming_soon),
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.tvTime.setDebouncedClickListener {
            EventTracker.logEvent("scLockScreen_Hour_CLICK")
            Toast.makeText(
                requireContext(),
                getText(R.string.coming_soon),
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.tvDate.setDebouncedClickListener {
            EventTracker.logEvent("scLockScreen_Date_CLICK")
            Toast.makeText(
                requireContext(),
                getText(R.string.coming_soon),
                Toast.LENGTH_SHORT
            ).show()
        }
        // With no arguments or no "DATA" string, the preview is left as the layout defines it.
        arguments?.getString("DATA")?.let {
            LauncherUtils.loadImage(
                binding.ivBg,
                it,
                UiUtils.dpToPx(16)
            )
        }

        val banner = Haki.createPlacement("scLockScreen_INLINE_Bottom")
            .banner(collapsible = BannerCollapsible.Position.BOTTOM)
            .getView(requireActivity())
        // Clearing the container first keeps a single banner in it if this runs again on the same
        // view.
        binding.flAdsNative.removeAllViews()
        binding.flAdsNative.addView(banner)
    }

    override fun onImageSelected(path: String?) {
        // A null path changes nothing, so both the preview and wallpaperPath keep their earlier
        // values.
        if (path != null) {
            wallpaperPath = path
            LauncherUtils.loadImage(
                binding.ivBg,
                path,
                UiUtils.dpToPx(16)
            )
        }
    }
}
