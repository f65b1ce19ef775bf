/*
 * Lists the launcher's apps and lets the user give each one a new icon, either a bundled drawable,
 * a cropped gallery image, or a reset to the default. A row tap opens a dialog in onRenameItem. A
 * drawable choice is applied at once. A null choice stores the row in selectedItem and starts a
 * gallery pick (permission-gated below Android R, photo picker from R on), then launchCrop,
 * cropLauncher and applyCroppedIcon. Every change edits the ItemApplication in place, persists it
 * through viewModel.saveApp, sends the setting_change broadcast and refreshes the list.
 * selectedItem must be set before any picker starts, because the crop file name and the final
 * update both read it.
 */
package com.zentelin.launcherios.ui.change_icon

import com.zentelin.launcherios.utils.getGalleryRequestCount
import com.zentelin.launcherios.utils.saveGalleryRequestCount
import com.zentelin.launcherios.utils.saveRoundedIcon
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.yalantis.ucrop.UCrop
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.data.model.ItemApplication
import app.binding.FragmentChangeNameBinding
import com.zentelin.launcherios.dialog_ios.ChangeIconDialog
import com.zentelin.launcherios.dialog_ios.ConfirmDialog
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.observe
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar

class ChangeIconFragment : BaseMvmFragment<FragmentChangeNameBinding, HomeViewModel>() {
    /**
     * Scoped to the activity, so other fragments of the same activity see the same HomeViewModel
     * and its foldersFlow.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Checked only below Android R; the direct gallery intent is sent only when both are granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangeNameBinding = FragmentChangeNameBinding::inflate

    /**
     * Holds the latest foldersFlow emission; the adapter is filled with these same objects, so
     * in-place edits show after notifyDataSetChanged.
     */
    private var items: List<ItemApplication> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewBound() {
        //log------------------------------------------
        EventTracker.logEvent("scChangeIcon_View")

        binding.toolbar.setTitle(getString(R.string.change_icon))
        binding.toolbar.listener = ToolbarClickListener(this, ToolbarClickListener.PLACE_CHANGE_ICON)


        // Each emission builds a fresh adapter and replaces the old one, so later
        // notifyDataSetChanged calls act on whichever adapter is current.
        observe(Lifecycle.State.STARTED) {
            viewModel.foldersFlow.collectLatest { result ->
                items = result
                // AppIconAdapter is Java: row tap first, then reset.
                val adapter = AppIconAdapter(
                    { item ->
                        onRenameItem(item)
                    },
                    { item ->
                        onResetItem(item)
                    }
            )
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
                binding.appList.adapter = adapter
            }
        }

        // The container is cleared first so that a rebound view does not stack a second ad view.
        Haki.createPlacement("ChangeIcon_INLINE_Bottom").native()
            .getView(requireActivity())
            .let {
                binding.adsContainer.removeAllViews()
                binding.adsContainer.addView(it)
            }

    }

    /**
     * Row waiting for a gallery image; set in onRenameItem and read later by launchCrop and
     * applyCroppedIcon.
     */
    private var selectedItem: ItemApplication? = null

    /**
     * Handles the ACTION_GET_CONTENT result; a cancel or a result without a URI does nothing.
     */
    private val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { launchCrop(it) }
        }
    }

    /**
     * Takes the local file path of UCrop's output and applies it; a missing output or path is
     * ignored.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                UCrop.getOutput(data)?.let { uri ->
                    val path = uri.path ?: return@let
                    lifecycleScope.launch {
                        applyCroppedIcon(path)
                    }
                }
            }
        }
    }

    /**
     * Photo-picker result for Android R and later; the URI is null when the user backs out.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { launchCrop(it) }

    }

    /**
     * Crops to a square no larger than the screen and writes a PNG under filesDir/icon_app named
     * package plus current millis, e.g. "com.app" and 1234 give "com.app1234.png". Nothing happens
     * when the fragment has no activity.
     */
    fun launchCrop(uri: Uri) {
        val width = context?.resources?.displayMetrics?.widthPixels ?: 196
        val height = context?.resources?.displayMetrics?.heightPixels ?: 196
        activity?.let { ctx ->
            val imageFile = File(requireContext().filesDir, "icon_app")
            if (!imageFile.exists()) {
                imageFile.mkdirs()
            }
            val imageFilePath = File(imageFile, "${selectedItem?.pkg}${Calendar.getInstance().timeInMillis}.png")
            val options = UCrop.Options()
            // 4. Bắt đầu Crop
            val crop = UCrop.of(uri, Uri.fromFile(imageFilePath))
            crop.withAspectRatio(1f, 1f)
            crop.withMaxResultSize(width, height)
            crop.withOptions(options)
            val intent = crop.getIntent(ctx)
            cropLauncher.launch(intent)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyCroppedIcon(path: String) {
        selectedItem?.let {
            sendIconChangeBroadcast(it, 0, path)
            it.pathIcon = path
            it.appIconChange = 0
            viewModel.saveApp(it)
            binding.appList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every icon change and reset goes through this intent. The data_icon_change and data_show_app
     * extras carry the icon id and the file path.
     */
    private fun sendIconChangeBroadcast(item: ItemApplication, iconResId: Int, pathIcon: String) {
        val intent = Intent("com.zentelin.launcherios.setting_change").apply {
            putExtra("data_id_notification", 2)
            putExtra("data_pkg", item.pkg)
            putExtra("data_class_name", item.className)
            putExtra("data_icon_change", iconResId)
            putExtra("data_show_app", pathIcon)
        }
        context?.sendBroadcast(intent)
    }

    @SuppressLint("SuspiciousIndentation", "NotifyDataSetChanged")
    private fun onRenameItem(item: ItemApplication) {
        //log------------------------------------------
        EventTracker.logEvent("scChangeIcon_Item_Click", "app" to item.label)
        // The dialog reports a drawable resource id, or null when the user wants a gallery image.
        val dialog = ChangeIconDialog(requireContext())
        dialog.onIconSelected = { selectedIconRes ->
            if (selectedIconRes != null) {
                // The clock and calendar icons are sent as the special ids 1 and 2
                val newIconRes = if (selectedIconRes == R.drawable.clock_icon) {
                    1
                } else if (selectedIconRes == R.drawable.calendar_icon) {
                    2
                } else {
                    selectedIconRes
                }

                // Equal ids mean an ordinary drawable. It is rendered to a rounded PNG, and its
                // path is stored with appIconChange 0.
                if (newIconRes == selectedIconRes) {
                    val path =
                        saveRoundedIcon(requireContext(), selectedIconRes,"${item.pkg}${Calendar.getInstance().timeInMillis}.png")
                    item.pathIcon = path
                    item.appIconChange = 0
                    sendIconChangeBroadcast(item,0,path!!)
                    viewModel.saveApp(item)
                    binding.appList.adapter?.notifyDataSetChanged()
                }else {
                    // The special id 1 or 2 is stored and sent.
                    item.appIconChange = newIconRes
                    viewModel.saveApp(item)
                    sendIconChangeBroadcast(item,newIconRes,"")
                    binding.appList.adapter?.notifyDataSetChanged()
                }
            } else {
                // A null choice means a gallery image, so the row is remembered for the crop
                // result.
                selectedItem = item
                // Below R, every permission in the array must already be granted. The first
                // missing one stops the loop and blocks the direct launch.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    var shouldLaunch = true
                    for (permission in permissions) {
                        if (activity?.let {
                                ContextCompat.checkSelfPermission(
                                    it,
                                    permission
                                )
                            } != PackageManager.PERMISSION_GRANTED
                        ) {
                            shouldLaunch = false
                            break
                        }
                    }
                    if (shouldLaunch) {
                        getContentLauncher.launch(Intent().apply {
                            type = "image/*"
                            action = Intent.ACTION_GET_CONTENT
                        })
                    } else {
                        // The count grows by one on each blocked attempt and is read after saving.
                        // Starting from 0, the first two attempts ask for permission and the third
                        // opens the app's settings screen.
                        saveGalleryRequestCount(
                            requireContext().getGalleryRequestCount() + 1, requireContext()
                        )
                        if (requireContext().getGalleryRequestCount() > 2) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", activity?.packageName, null)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            startActivity(intent)
                        } else {
                            permissionLauncher.launch(permissions)
                        }
                    }
                } else {
                    // From R on, the system photo picker is used, which needs no storage
                    // permission.
                    pickMediaLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }

            }

        }
        dialog.show()
    }

    /**
     * Opens the gallery when at least one of the requested storage permissions is granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsGranted ->
            run {
                if (permissionsGranted.any { entry -> entry.key in permissions && entry.value }) {
                    getContentLauncher.launch(Intent().apply {
                        type = "image/*"
                        action = Intent.ACTION_GET_CONTENT
                    })
                }

            }
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun onResetItem(item: ItemApplication) {
        //log------------------------------------------
        EventTracker.logEvent("scChangeIcon_Reset_Click")
        ConfirmDialog(
            requireContext(),
            item.label,
            getString(R.string.reset_icon),
            getString(R.string.text_reset)
        ) { confirmed ->
            if (confirmed) {
                item.appIconChange = 0
                item.pathIcon = null
                viewModel.saveApp(item)
                sendIconChangeBroadcast(item,0,"")
                binding.appList.adapter?.notifyDataSetChanged()
            }
        }.show()
    }


}
