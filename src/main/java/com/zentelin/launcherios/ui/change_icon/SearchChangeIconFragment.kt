/*
 * Lets the user search the app list and change an app's icon to a built-in drawable, to a live
 * clock or calendar code, or to a gallery image cropped square, or reset it to the default. Each
 * emission of foldersFlow rebuilds an AppIconAdapter, and the search field's text filters it
 * through the adapter's keyword. Every change is written onto the ItemApplication, stored with
 * HomeViewModel.saveApp and broadcast by sendSettingChange. For a custom image, selectedItem
 * carries the item through the permission, picker and crop result launchers, whose callbacks run
 * only after onViewBound has returned.
 */
package com.zentelin.launcherios.ui.change_icon

import com.zentelin.launcherios.utils.getGalleryRequestCount
import com.zentelin.launcherios.utils.hideKeyboard
import com.zentelin.launcherios.utils.observeTextChange
import com.zentelin.launcherios.utils.saveGalleryRequestCount
import com.zentelin.launcherios.utils.saveRoundedIcon
import com.zentelin.launcherios.utils.showKeyboard
import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ios.launcher.launcherios.iphone.R
import app.binding.FragmentChangeNameBinding
import com.yalantis.ucrop.UCrop
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.dialog_ios.ChangeIconDialog
import com.zentelin.launcherios.dialog_ios.ConfirmDialog
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.observe
import dev.norletor.haki.Haki
import java.io.File
import java.util.Calendar

class SearchChangeIconFragment :
    BaseMvmFragment<FragmentChangeNameBinding, HomeViewModel>() {
    /**
     * Shared with the host activity, so saved apps and foldersFlow are the same instances the
     * other screens use.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Set only when the dialog returns a null id, just before a picker or permission flow starts.
     * The crop result callback reads it later to know which app receives the image.
     */
    private var selectedItem: ItemApplication? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangeNameBinding =
        FragmentChangeNameBinding::inflate
    override fun onViewBound() {
        EventTracker.logEvent("scChangeIcon_Search_View")
        binding.toolbar.setTitle(getString(R.string.change_icon))

        // The toolbar's right icon is hidden, and a search field inflated from layout_search is
        // put into its custom-view slot.
        binding.toolbar.listener = ToolbarClickListener(this, 1)
        binding.toolbar.binding.icRight.isVisible = false
        val searchView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_search, null)
        // Kept in a field so that onStop can hide the keyboard and each list rebuild can reread
        // the current query.
        searchEdit = searchView.findViewById<AppCompatEditText>(R.id.edtSearch)
        searchEdit?.let { edt ->
            showKeyboard(edt)
        }
        searchEdit?.let { edt ->
            observeTextChange(edt, viewLifecycleOwner.lifecycleScope) {
                val adapter = binding.appList.adapter as AppIconAdapter
                adapter.keyword = it
                adapter.notifyDataSetChanged()
            }
        }
        binding.toolbar.binding.flCustomView.addView(searchView)
        binding.toolbar.binding.flCustomView.isVisible = true
        // Flow data
        observe(Lifecycle.State.STARTED) {
            // collectLatest drops an unfinished block when a newer list arrives, so only the
            // latest folder list builds the adapter. A new adapter with fresh click handlers is
            // made for every emission.
            viewModel.foldersFlow.collectLatest {
                items = it
                val adapter =
                    AppIconAdapter({ itemApplication ->
                        EventTracker.logEvent("scChangeICon_Search_Item_CLICK", "app" to itemApplication.label)
                        val context = requireContext()
                        ChangeIconDialog(context).also { dialog ->
                            dialog.onIconSelected = onIconSelected@{ id ->
                                if (id != null) {
                                    // Icon động: đồng hồ → 1, lịch → 2
                                    var id2 = id
                                    // Clock and calendar drawables become the codes 1 and 2. Any
                                    // other drawable leaves id2 equal to id, and that equality
                                    // sends control to the static-icon branch below.
                                    if (id2 == R.drawable.clock_icon) {
                                        id2 = 1
                                    } else if (id2 == R.drawable.calendar_icon) {
                                        id2 = 2
                                    }
                                    if (id2 == id) {
                                        // A static icon is drawn into a new PNG named from the
                                        // package plus the current millisecond time, for example
                                        // "com.foo1700000000000.png". The timestamp gives each
                                        // change its own file name.
                                        val rootPath = saveRoundedIcon(
                                            context = requireContext(),
                                            iconResId = id,
                                            fileName = itemApplication.pkg + Calendar.getInstance().timeInMillis + ".png"
                                        )
                                        itemApplication.pathIcon = rootPath
                                        // A static or custom icon is marked by appIconChange 0
                                        // together with a non-null pathIcon. A live icon uses code
                                        // 1 or 2 with no path.
                                        itemApplication.appIconChange = defaultValue
                                        sendSettingChange(itemApplication, defaultValue, rootPath!!)
                                        viewModel.saveApp(itemApplication)
                                        binding.appList.adapter?.notifyDataSetChanged()
                                    } else {
                                        // The live-icon code 1 or 2 is stored and sent, with an
                                        // empty path.
                                        itemApplication.appIconChange = id2
                                        viewModel.saveApp(itemApplication)
                                        sendSettingChange(itemApplication, id2, "")
                                        binding.appList.adapter?.notifyDataSetChanged()
                                    }

                                } else {
                                    // A null id means the user wants their own image.
                                    this@SearchChangeIconFragment.selectedItem = itemApplication

                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        // Android 10 trở xuống → cần quyền bộ nhớ
                                        val allGranted = storagePermissions.all {
                                            activity?.let { host ->
                                                ContextCompat.checkSelfPermission(
                                                    host,
                                                    it
                                                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                                            } == true
                                        }

                                        if (!allGranted) {
                                            val context = this@SearchChangeIconFragment.requireContext()

                                            // Đếm số lần xin quyền; quá 2 lần thì mở Settings
                                            saveGalleryRequestCount(
                                                context.getGalleryRequestCount() + 1,
                                                context
                                            )
                                            if (context.getGalleryRequestCount() > 2) {
                                                val intent = Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", activity?.packageName, null)
                                                ).apply {
                                                    addCategory(Intent.CATEGORY_DEFAULT)
                                                }
                                                startActivity(intent)
                                                return@onIconSelected
                                            }

                                            // The picker is not opened here. permissionLauncher
                                            // opens it after all permissions are granted.
                                            permissionLauncher.launch(storagePermissions)
                                            return@onIconSelected
                                        } else {
                                            // ACTION_GET_CONTENT with an image MIME type.
                                            // pickImageLauncher forwards the returned Uri to
                                            // launchCrop.
                                            val intent = Intent().apply {
                                                type = "image/*"
                                                action = Intent.ACTION_GET_CONTENT
                                            }
                                            pickImageLauncher.launch(intent)
                                        }
                                    } else {
                                        // Android 11+ → dùng PickVisualMedia (không cần quyền)
                                        val request = androidx.activity.result.PickVisualMediaRequest(
                                            androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
                                        )
                                        // The photo picker result goes through pickMediaLauncher
                                        // to the same launchCrop used on older versions.
                                        pickMediaLauncher.launch(request)
                                    }

                                }
                            }
                        }.show()
                    }, {
                        // confirm dialog
                        EventTracker.logEvent("scChangeIcon_Reset_Click")
                        // Reset asks for confirmation first. On yes, the icon code returns to 0,
                        // the path is cleared, and an empty path is broadcast.
                        ConfirmDialog(
                            requireContext(),
                            it.label,
                            getString(R.string.reset_icon),
                            getString(R.string.text_reset)
                        ) { result ->
                            if (result) {
                                it.appIconChange = defaultValue
                                it.pathIcon = null
                                viewModel.saveApp(it)
                                sendSettingChange(it, defaultValue, "")
                                binding.appList.adapter?.notifyDataSetChanged()
                            }
                        }.show()
                    })
                // The adapter is refilled with a copy of the emitted list. The current search text
                // is applied again, so a list update keeps the active filter.
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
                adapter.keyword = searchEdit?.text.toString()
                adapter.notifyDataSetChanged()
                binding.appList.adapter=adapter
            }
        }
        // The view built by Haki for this placement key replaces anything already in adsContainer.
        val viewInline= Haki.createPlacement("scChangeIcon_Search_INLINE_Bottom").native().getView(requireActivity())

        binding.adsContainer.removeAllViews()
        binding.adsContainer.addView(viewInline)
    }

    /**
     * Last list from foldersFlow. It starts empty until the first emission.
     */
    private var items: List<ItemApplication> = ArrayList()

    private var searchEdit: AppCompatEditText? = null

    // Launcher chọn ảnh từ thư viện
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { uri ->
                    launchCrop(uri)
                }
            }
        }

    // Launcher crop ảnh
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val path = UCrop.getOutput(result.data!!)?.path
                if (path != null) {
                    // The update is skipped if selectedItem is null. The same path is broadcast,
                    // stored on the item and saved with code 0.
                    lifecycleScope.launch {
                        selectedItem?.let {
                            sendSettingChange(it, defaultValue, path)
                            selectedItem?.pathIcon = path
                            selectedItem?.appIconChange = defaultValue
                            viewModel.saveApp(it)
                            binding.appList.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    /**
     * A null Uri means the user closed the picker, so nothing happens.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            launchCrop(uri)
        }
    }

    /**
     * Builds the UCrop intent for the picked image, with the output file under filesDir/icon_app.
     * The crop is forced to a 1:1 ratio and its output size is capped at the screen size.
     */
    private fun launchCrop(uri: Uri) {
        // Falls back to 196 by 196 when the fragment has no context.
        val height = context?.resources?.displayMetrics?.heightPixels ?: 196
        val width = context?.resources?.displayMetrics?.widthPixels ?: 196
        // Nothing launches if the fragment is not attached to an activity.
        activity?.let { activity ->
            var folder = File(requireContext().filesDir, "icon_app")
            if (!folder.exists()) {
                // Creates icon_app and any missing parents on the first crop.
                folder.mkdirs()
            }
            val imageFile = File(folder, selectedItem?.pkg + Calendar.getInstance().timeInMillis + ".png")
            // Tạo Intent crop
            val options = UCrop.Options()
            val crop = UCrop.of(uri, imageFile.toUri())
            crop.withAspectRatio(1f, 1f)
            crop.withMaxResultSize(width, height)
            crop.withOptions(options)
            val intent: Intent = crop.getIntent(activity)

            // Launch cropLauncher
            cropLauncher.launch(intent)
        }
    }

    /**
     * Both storage permissions are requested together, and only on versions before Android 11.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val allGranted = result.values.all { it }
            if (allGranted) {
                val intent = Intent().apply {
                    type = "image/*"
                    action = Intent.ACTION_GET_CONTENT
                }
                pickImageLauncher.launch(intent)
            } else {
                // Không xin lại được nữa → chỉ có thể mở Settings để user tự bật
                if (!shouldShowRequestPermissionRationale(storagePermissions[0])) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity?.packageName, null)
                    ).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                    }
                    startActivity(intent)
                }
            }
        }

    companion object {
        /**
         * Icon code for a static image or no change, as opposed to the live codes 1 and 2.
         */
        private const val defaultValue = 0
    }

    /**
     * Broadcasts the change with the package, class name, icon code and image path. The
     * notification id is fixed at 2, and an empty string means there is no image. Nothing is sent
     * when the fragment has no context.
     */
    private fun sendSettingChange(itemApplication: ItemApplication, default: Int, pathIcon: String) {
        val iconChangeIntent = Intent("com.zentelin.launcherios.setting_change").apply {
            putExtra("data_id_notification", 2)
            putExtra("data_pkg", itemApplication.pkg)
            putExtra("data_class_name", itemApplication.className)
            putExtra("data_icon_change", default)
            putExtra("data_show_app", pathIcon)
        }
        context?.sendBroadcast(iconChangeIntent)
    }

    /**
     * Hides the keyboard opened in onViewBound whenever the fragment stops, for example when a
     * picker or Settings covers it.
     */
    override fun onStop() {
        super.onStop()
        searchEdit?.let { edt ->
            hideKeyboard(edt, requireActivity())
        }
    }

}
