/*
 * Shows a snapping horizontal carousel of wallpaper pairs, each with a launcher image path and a
 * lock-screen image path, read from the view model's applyResult list. The selectedPosition field
 * tracks the snapped item and is shared by the carousel listener, the list observer, the buttons
 * and the fragment-result handlers. Results returned by the editor screens write a new path into
 * the selected model and save it through updateItemBackground. If the edited item is the current
 * wallpaper, that half is re-applied to the device. The launcher half is applied through shared
 * preferences plus a broadcast; the lock half is applied through WallpaperManager.
 */
package com.zentelin.launcherios.ui.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.database.item.BackgroundPreviewModel
import app.binding.WallpaperFmBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.app_hidden.NavigationBackAction
import com.zentelin.launcherios.ui.base.BaseVmFragment
import com.zentelin.launcherios.ui.base.navigate
import com.zentelin.launcherios.ui.utils.hide
import com.zentelin.launcherios.ui.utils.launchWhenResumed
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import com.zentelin.launcherios.ui.utils.show
import com.zentelin.launcherios.utils.CarouselItemDecoration
import com.zentelin.launcherios.utils.ScrollSnapListener
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.max

class WallpaperFm : BaseVmFragment<WallpaperFmBinding, WallpaperViewModel, HomeViewModel>() {
    private val viewModel by viewModels<WallpaperViewModel>()
    private val previewViewModel by viewModels<WallpaperViewModel>()
    private lateinit var adapter: AdapterWallpaperPreview
    private val shared by activityViewModels<HomeViewModel>()
    /**
     * Stays at NO_POSITION (-1) until the first list emission, which replaces it with
     * viewModel.selectedIndex; the loading observer may later set it one past the last index.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> WallpaperFmBinding =
        WallpaperFmBinding::inflate


    override fun onViewBound() {
        EventTracker.logEvent("scWallpaper_View")
        viewModel.getListItemBackground(false)
        binding.toolbar.listener = NavigationBackAction(this, 5)
        binding.tvAddNewWallpaper.setDebouncedClickListener {
            // Fails fast when the fragment is no longer attached
            requireContext()
            // Navigation to the list screen with IS_NEW set to true runs in the callback passed to
            // show2, after the interstitial placement has been handled.
            Haki.createPlacement("scWallpaper_AddNewWP_CLICK").interstitial().show2(requireActivity()) {
                val bundle = Bundle()
                bundle.putBoolean("IS_NEW", true)
                navigate(R.id.action_wallpaper_fragment_to_wallpaper_list_fragment, bundle)
            }
        }

        binding.tvSetCurrent.setDebouncedClickListener {
            // Fails fast when the fragment is no longer attached
            requireActivity()
            // Clamps a position left one past the end by the loading observer before indexing into
            // the list, e.g. size 3 and position 3 becomes 2.
            if (selectedPosition == (viewModel.applyResult.value?.size ?: 0)) {
                selectedPosition = max(0, selectedPosition - 1)
            }

            EventTracker.logEvent("scWallpaper_SetAsCurrent_CLICK")
            viewModel.let {
                val position = selectedPosition
                val model = it.applyResult.value?.get(selectedPosition)

                if (model != null) {
                    // The flag is set before saving, so the scroll listener later shows the
                    // Current label for this item instead of Set Current.
                    model.isSelected = true
                    it.updateItemBackground(position, model)
                    binding.tvSetCurrent.visibility = View.GONE
                    binding.tvCurrent.visibility = View.VISIBLE

                    // The model is read again after updateItemBackground, and both of its paths
                    // are then applied: launcher first, then lock screen.
                    val modelData = it.applyResult.value?.get(selectedPosition)
                    if (modelData != null) {
                        setLauncherWallpaper(modelData.pathLauncher)
                        setLockScreenWallpaper(modelData.pathLock)
                    }
                }
            }
        }

        val adView = Haki.createPlacement("scWallpaper_INLINE_Bottom").native()
            .getView(requireActivity())
        // Clears the container first, so binding the view again does not stack a second ad view.
        binding.flAdsNative.removeAllViews()
        binding.flAdsNative.addView(adView)

        // The adapter calls back with the tapped item index and whether the lock-screen half was
        // tapped. Only the snapped item reacts, so taps on partly visible neighbours do nothing.
        // The current path of the tapped half goes to its editor under DATA.
        adapter = AdapterWallpaperPreview(
            arrayListOf(),
            { i: Int, isLockScreen: Boolean ->
                if (selectedPosition == i) {
                    // Fails fast when the fragment is no longer attached
                    requireActivity()
                    if (isLockScreen) {
                        EventTracker.logEvent("scWallpaper_LockScreenCustom_CLICK")

                        val bundle = Bundle()
                        bundle.putString("DATA", viewModel.applyResult.value?.get(i)?.pathLock)
                        navigate(R.id.action_wallpaper_fragment_to_wallpaper_lock_fragment, bundle)
                    } else {
                        EventTracker.logEvent("scWallpaper_HomeScreenCustom_CLICK")

                        val bundle = Bundle()
                        bundle.putString("DATA", viewModel.applyResult.value?.get(i)?.pathLauncher)
                        navigate(R.id.action_wallpaper_fragment_to_wallpaper_launcher_fragment, bundle)
                    }
                }
            },
        )

        val snapHelper = LinearSnapHelper()
        binding.rcvPreview.also {
            snapHelper.attachToRecyclerView(it)
            it.addItemDecoration(CarouselItemDecoration())
            it.adapter = adapter

            val linearLayoutManager =
                it.layoutManager as LinearLayoutManager
            // When the carousel snaps, the reported position is adopted only if its view is laid
            // out. The labels then follow that model's isSelected flag, defaulting to not
            // selected.
            it.addOnScrollListener(
                ScrollSnapListener(
                    snapHelper, linearLayoutManager,
                ) { position ->
                    val view = it.layoutManager?.findViewByPosition(position)
                    if (view != null) {
                        selectedPosition = position
                        val select = viewModel.applyResult.value?.get(position)?.isSelected ?: false
                        binding.tvCurrent.isVisible = select
                        binding.tvSetCurrent.isVisible = select.not()
                    }

                })
        }

        launchWhenResumed {
            // On every list emission the adapter gets the new list. The first emission also moves
            // the selection to the view model's current index.
            viewModel.applyResult.observe(viewLifecycleOwner) { it->
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    selectedPosition = viewModel.selectedIndex
                    adapter.submitImages(it)
                } else {
                    adapter.submitImages(it)
                }

                // Works together with the loading observer: with 3 items, loading sets position 3.
                // If the next list has 4 items, index 3 is the new item and the carousel scrolls
                // to it. If it still has 3, the position is clamped to 2.
                if (selectedPosition == (viewModel.applyResult.value?.size ?: 0)) {
                    selectedPosition = max(0, selectedPosition - 1)
                }
                binding.rcvPreview.scrollToPosition(selectedPosition)
                // Here the labels are chosen by comparing against viewModel.selectedIndex, not by
                // the item's isSelected flag as the scroll listener does.
                if (selectedPosition == viewModel.selectedIndex) {
                    binding.tvSetCurrent.hide()
                    binding.tvCurrent.show()

                } else {
                    binding.tvSetCurrent.show()
                    binding.tvCurrent.hide()
                }
            }

            viewModel.loading.observe(viewLifecycleOwner) {
                if (it) {
                    // Points the selection at the index a newly appended item will take.
                    selectedPosition = viewModel.applyResult.value?.size ?: 0
                }
            }

            // A picked image path is forwarded to the preview screen; a result without DATA is
            // ignored.
            setFragmentResultListener("SET_BACKGROUND") { _, bu ->
                if (bu.getString("DATA") != null)
                    navigate(R.id.action_wallpaper_fragment_to_wallpaper_preview_fragment,
                        bundleOf("DATA" to bu.getString("DATA"))
                    )
            }
            // The preview result is saved with a null position, leaving it to updateItemBackground
            // to decide where the model goes.
            setFragmentResultListener("PREVIEW_BACKGROUND") { requestKey, bundle ->
                bundle.getParcelable<BackgroundPreviewModel>("DATA")
                    ?.let { viewModel.updateItemBackground(null,it) }
            }

            // A lock-screen editor result replaces pathLock on the selected item and saves it. The
            // device lock screen is changed only when that item is the current wallpaper.
            setFragmentResultListener("BACKGROUND_LOCK") { _, bundle ->
                bundle.getString("DATA")?.let { image ->
                    if (selectedPosition == (viewModel.applyResult.value?.size ?: 0)) {
                        selectedPosition = max(0, selectedPosition - 1)
                    }
                    viewModel.applyResult.value?.get(selectedPosition)?.let {
                        it.pathLock = image
                        viewModel.updateItemBackground(selectedPosition, it)

                        if (selectedPosition == viewModel.selectedIndex) {
                            setLockScreenWallpaper(it.pathLock)
                        }
                    }
                }
            }

            // Same flow as the lock result, but for pathLauncher and the launcher wallpaper.
            setFragmentResultListener("BACKGROUND_LAUNCHER") { _, bundle ->
                bundle.getString("DATA")?.let { image ->
                    if (selectedPosition == (viewModel.applyResult.value?.size ?: 0)) {
                        selectedPosition = max(0, selectedPosition - 1)
                    }
                    viewModel.applyResult.value?.get(selectedPosition)?.let {
                        it.pathLauncher = image
                        viewModel.updateItemBackground(selectedPosition, it)

                        if (selectedPosition == viewModel.selectedIndex) {
                            setLauncherWallpaper(it.pathLauncher)
                        }
                    }
                }
            }
        }
    }

    /**
     * The launcher wallpaper is not set through WallpaperManager. The path is stored under
     * urlWallpaperCustom in the sharedpreferences file, idCurrentWallpaper is stored as -1, and a
     * setting_change broadcast carrying data_id_notification 105 lets receivers reload. The work
     * runs once the fragment is resumed.
     */
    private fun setLauncherWallpaper(wallpaper: String?) {
        launchWhenResumed {
            context!!.getSharedPreferences("sharedpreferences", 0).edit().putString("urlWallpaperCustom", wallpaper).apply()
            context!!.getSharedPreferences("sharedpreferences", 0).edit().putInt("idCurrentWallpaper", -1).apply()
            Intent("com.zentelin.launcherios.setting_change").also {
                it.putExtra("data_id_notification", 105)
            }.apply {
                context?.sendBroadcast(this)
            }
        }
    }

    /**
     * Runs on the IO dispatcher because it decodes a full bitmap from disk. If the file does not
     * exist, nothing happens. FLAG_LOCK targets only the lock screen, the third argument allows
     * backup, and an IOException from setBitmap is printed rather than rethrown.
     */
    private fun setLockScreenWallpaper(wallpaper: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val wallpaperManager = WallpaperManager.getInstance(requireContext())
            val file = File(wallpaper)
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeStream(FileInputStream(file))
                try {
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
