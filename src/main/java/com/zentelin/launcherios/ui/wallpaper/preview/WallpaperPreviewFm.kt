/*
 * Runs the wallpaper preview screen, which shows two thumbnails: one for the lock screen and one
 * for the home screen. Each thumbnail is backed by a path held in previewModel. Tapping a
 * thumbnail opens its editor with the current path. The editor's result under "BACKGROUND_LOCK" or
 * "BACKGROUND_LAUNCHER" replaces only that path and redraws its thumbnail. Both paths can be
 * seeded from the "DATA" argument. The toolbar is handled by WallpaperPreviewListener, which reads
 * previewModel to return the final choice, and an inline native ad fills the top slot.
 */
package com.zentelin.launcherios.ui.wallpaper.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.database.item.BackgroundPreviewModel
import app.binding.FragmentWallpaperPreviewBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.navigate
import com.zentelin.launcherios.ui.utils.LauncherUtils
import com.zentelin.launcherios.ui.utils.UiUtils
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R

class WallpaperPreviewFm : BaseMvmFragment<FragmentWallpaperPreviewBinding, HomeViewModel>() {
    private val homeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Public because WallpaperPreviewListener sends this object back as the screen's result. It
     * belongs to the fragment instance rather than the view, so paths survive a view rebuild.
     */
    val previewModel = BackgroundPreviewModel()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWallpaperPreviewBinding {
        return FragmentWallpaperPreviewBinding::inflate
    }

    override fun onViewBound() {
        EventTracker.logEvent("scSetWP_VIEW")
        // Only the "DATA" string is read; a result without it leaves the lock path and thumbnail
        // unchanged.
        setFragmentResultListener("BACKGROUND_LOCK") { result, data ->
            data.getString("DATA")?.let { path ->
                previewModel.pathLock = path
                LauncherUtils.loadImageCached(binding.iclLockScreen.ivBg, path, UiUtils.dpToPx(16))
            }
        }

        // Same handling as the lock result, but it touches only the launcher path and the
        // demo-apps thumbnail.
        setFragmentResultListener("BACKGROUND_LAUNCHER") { result, data ->
            data.getString("DATA")?.let { path ->
                previewModel.pathLauncher = path
                LauncherUtils.loadImageCached(binding.iclDemoApps.ivBg, path, UiUtils.dpToPx(16))
            }
        }

        binding.toolbar.listener = WallpaperPreviewListener(this)

        UiUtils.setDebouncedClickListener(binding.iclLockScreen.root) {
            EventTracker.logEvent("scSetWP_LockScreenCustom_CLICK")
            // The editor receives the path currently shown, so it opens on the same image as the
            // thumbnail.
            navigate(R.id.action_wallpaper_preview_fragment_to_wallpaper_lock_fragment, bundleOf("DATA" to previewModel.pathLock))
        }

        UiUtils.setDebouncedClickListener(binding.iclDemoApps.root) {
            EventTracker.logEvent("scSetWP_HomeScreenCustom_CLICK")
            navigate(R.id.action_wallpaper_preview_fragment_to_wallpaper_launcher_fragment, bundleOf("DATA" to previewModel.pathLauncher))
        }

        // When the screen is opened with a wallpaper path, both previews start from it and show
        // their custom label. Results from the lock and launcher editors later replace only their
        // own path, which a rebuilt view keeps.
        arguments?.getString("DATA")?.let { path ->
            previewModel.pathLock = previewModel.pathLock.ifEmpty { path }
            // A path already set by an editor result is kept, and only an empty one takes the
            // argument.
            previewModel.pathLauncher = previewModel.pathLauncher.ifEmpty { path }

            LauncherUtils.loadImage(binding.iclLockScreen.ivBg, previewModel.pathLock, UiUtils.dpToPx(16))
            binding.iclLockScreen.tvCustom.visibility = View.VISIBLE

            LauncherUtils.loadImage(binding.iclDemoApps.ivBg, previewModel.pathLauncher, UiUtils.dpToPx(16))
            binding.iclDemoApps.tvCustom.visibility = View.VISIBLE
        }

        val adView = Haki.createPlacement("scSetWP_INLINE_Top").native()
            .getView(requireActivity())
        // The container is cleared first so a rebuilt view holds just one ad view.
        binding.flAdsNative.removeAllViews()
        binding.flAdsNative.addView(adView)
    }

}
