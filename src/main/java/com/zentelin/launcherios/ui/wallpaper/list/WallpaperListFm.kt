/*
 * Shows a three-column grid of wallpapers and sends the chosen image to a preview screen.
 * onViewBound requests the remote list through WallpaperViewModel and keeps a loading dialog up
 * until downloadedImage emits, then feeds each emitted list to the adapter. Tapping cell 0 starts
 * the image picker inherited from ImagePickerFragment, whose result returns through
 * onImageSelected. Tapping any other cell shows an interstitial placement, downloads that
 * wallpaper on the IO dispatcher and resolves a local file path. Both routes end in
 * navigateToPreview.
 */
package com.zentelin.launcherios.ui.wallpaper.list

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zentelin.launcherios.ads.EventTracker
import app.binding.FragmentWallpaperListBinding
import com.zentelin.launcherios.dialog.LoadingDialog
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.app_hidden.NavigationBackAction
import com.zentelin.launcherios.ui.wallpaper.ImagePickerFragment
import com.zentelin.launcherios.ui.wallpaper.WallpaperAdapter
import com.zentelin.launcherios.ui.wallpaper.WallpaperViewModel
import com.zentelin.launcherios.ui.base.navigate2
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperListFm : ImagePickerFragment<FragmentWallpaperListBinding>() {

    private var adapter: WallpaperAdapter? = null
    private val homeViewModel by activityViewModels<HomeViewModel>()
    val wallpaperViewModel: WallpaperViewModel by viewModels()
    /**
     * Lazy, so requireContext runs only once the view is being bound and the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    override fun getBindingInflater() = FragmentWallpaperListBinding::inflate
    override fun onViewBound() {
        EventTracker.logEvent("scAddWP_VIEW")
        adapter = WallpaperAdapter { index, item ->
            // The first cell picks an image from the device instead of a remote wallpaper
            if (index == 0) {
                EventTracker.logEvent("scAddWP_Add_CLICK")
                pickImage()
            } else {
                // Skips the ad and the download when the fragment is no longer added, since
                // requireActivity would throw.
                if(isAdded) {
                    val i: FullscreenAd = Haki.createPlacement("scAddWP_Item_CLICK").interstitial()
                    i.show(requireActivity(), null, null, null) {
                        // The fragment may be detached by the time this callback runs; a null
                        // context ends it before any download.
                        val context = context ?: return@show
                        val loading: LoadingDialog = LoadingDialog(context).apply {
                            setTitle(getString(R.string.downloading))
                        }
                        loading.show()
                        // This scope is not tied to the view lifecycle, so the isAdded check after
                        // the download is what guards navigation.
                        CoroutineScope(Dispatchers.Main).launch {
                            withContext(Dispatchers.IO) {
                                // A null item is sent as id 0 with a null image path.
                                wallpaperViewModel.downloadImage(context, item?.id?:0, item?.imagePath)
                            }
                            if(isAdded) {
                                // File names are one above the item id: id 4 reads
                                // wallpaper/wallpaper_5.png. If that file is missing, the path
                                // falls back to wallpaper_1.png. A null item gives a null path.
                                val path =
                                    item?.let {
                                        if (File(
                                                context.filesDir,
                                                "wallpaper/wallpaper_${it.id+1}.png"
                                            ).exists()
                                        ) File(
                                            context.filesDir,
                                            "wallpaper/wallpaper_${it.id+1}.png"
                                        ).path
                                        else File(
                                            context.filesDir,
                                            "wallpaper/wallpaper_1.png"
                                        ).path
                                    }
                                navigateToPreview(path)
                                loading.dismiss()

                            }
                            // Logged after the download whether or not the fragment is still
                            // added; a null item logs an empty id.
                            EventTracker.logEvent("scAddWP_Item_CLICK", "id" to (item?.id?.toString() ?: ""))
                        }
                    }
                }
            }
        }
        with(binding.rvWallpaper){
            this.layoutManager = GridLayoutManager(this.context, 3)
            this.adapter = this@WallpaperListFm.adapter
        }
        wallpaperViewModel.getWallpaperRemote()
        loadingDialog.show()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; every
        // emission dismisses the dialog and replaces the adapter's list.
        wallpaperViewModel.downloadedImage.observe(viewLifecycleOwner) { wallpapers ->
            loadingDialog.dismiss()
            adapter?.submitList(wallpapers)
        }
        binding.toolbar.listener = NavigationBackAction(this, 6)

        val bannerAds = Haki.createPlacement("scAddWP_INLINE_Bottom").banner(collapsible = BannerCollapsible.Position.BOTTOM)
        val bannerView = bannerAds.getView(requireActivity())

        // Clearing first leaves the frame holding only this banner if the view is bound again.
        binding.frAds.removeAllViews()
        binding.frAds.addView(bannerView)

    }

    /**
     * Picked images take the same preview route as downloaded ones.
     */
    override fun onImageSelected(path: String?) = navigateToPreview(path)

    private fun navigateToPreview(path: String?) {
        // IS_NEW is copied from this fragment's own arguments and defaults to false when absent.
        val args = bundleOf(
            "DATA" to path,
            "IS_NEW" to (arguments?.getBoolean("IS_NEW") ?: false)
        )
        navigate2(R.id.action_wallpaper_list_fragment_to_wallpaper_preview_fragment, args, destinationId = R.id.wallpaper_list_fragment)
    }
}
