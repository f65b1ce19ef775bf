/*
 * Shows the App Library screen: an adapter fed with categories and apps, a folder picker for each
 * tapped app, and an inline native ad. onViewBound builds the adapter, then collects two
 * HomeViewModel flows that refresh both the fragment's own lists and the adapter's. A picked
 * folder goes through onCategorySelected, which resolves the dialog index against the fragment's
 * categories, saves the app and broadcasts the change.
 */
package com.zentelin.launcherios.ui.app_library

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemLibrary
import app.binding.FragmentAppLibraryBinding
import com.zentelin.launcherios.dialog.LoadingDialog
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.app_hidden.NavigationBackAction
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.observe
import dev.norletor.haki.Haki
import dialogclick.DialogItemClickHandler
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.flow.collectLatest
import listdialog.ListDialogBuilder
import listdialog.SingleChoiceAdapter

class AppLibraryFragment :
    BaseMvmFragment<FragmentAppLibraryBinding, HomeViewModel>() {

    private var adapter: AppLibraryAdapter? = null
    /**
     * Scoped to the activity, so other fragments using HomeViewModel share the same flows and
     * saves.
     */
    private val viewModel by activityViewModels<HomeViewModel>()


    /**
     * Kept alongside the adapter's copy so the folder dialog and onCategorySelected can resolve
     * indexes without reading the adapter.
     */
    private var categories: List<ItemLibrary> = emptyList()
    private var apps: List<ItemApplication> = emptyList()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAppLibraryBinding =
        FragmentAppLibraryBinding::inflate

    override fun onViewBound() {
        EventTracker.logEvent("scAppLibrary_View")
        binding.toolbar.listener = NavigationBackAction(this, 1)
        val clickListener = AppLibraryClickListener()
        binding.clCategory.setOnClickListener(clickListener)
        adapter = AppLibraryAdapter { selectedApp ->
            EventTracker.logEvent("scAppLibrary_Item_Click", "name" to selectedApp.label)
            // Takes the last category whose category value matches the app's, or -1 when none
            // matches; with category values 1, 2, 2 and an app in 2 the index is 2.
            val categoryIndex = categories
                .findLast { cate -> cate.category == selectedApp.category }
                .let { categories.indexOf(it) }

            // Folder picker with the current folder of the app preselected
            val folderDialog = ListDialogBuilder(requireContext())
            val title = getString(R.string.select_folder)
            folderDialog.title.text = title
            folderDialog.showTitle = true
            val names = categories.map { it.name }
            val onFolderSelected: (Int) -> Unit = { index -> onCategorySelected(selectedApp, index) }
            // Names come from the same categories list, so position n in the dialog is
            // categories[n] in onCategorySelected.
            val choiceAdapter = SingleChoiceAdapter(folderDialog.context, names, categoryIndex)
            choiceAdapter.onItemClick = DialogItemClickHandler(folderDialog, onFolderSelected)
            folderDialog.list.adapter = choiceAdapter
            folderDialog.dialog.setCanceledOnTouchOutside(true)
            folderDialog.title.visibility = if (folderDialog.showTitle) View.VISIBLE else View.GONE
            folderDialog.dialog.show()
        }
        binding.rcvApps.adapter = adapter
        val dialChooseHotseat: LoadingDialog = LoadingDialog(context)
        observe(Lifecycle.State.STARTED) {
            // Values from appsFlow fill categories; collectLatest drops work on an older list once
            // a newer one arrives.
            viewModel.appsFlow.collectLatest { categories ->
                this@AppLibraryFragment.categories = categories
                // The adapter's lists are cleared and refilled in place, then fully redrawn, as
                // the whole list can change.
                adapter?.apply {
                    this.categories.clear()
                    this.categories.addAll(categories)
                    notifyDataSetChanged()
                }
            }
        }
        observe(Lifecycle.State.STARTED) {
            viewModel.foldersFlow.collectLatest { apps ->
                this@AppLibraryFragment.apps = apps
                adapter?.apply {
                    items.clear()
                    items.addAll(apps)
                    notifyDataSetChanged()
                }
            }
        }

        val native = Haki.createPlacement("AppLibrary_INLINE_Bottom").native()
        val adsView = native.getView(requireActivity())
        // Cleared first so binding the view again does not stack a second ad view.
        binding.flAdsNative.removeAllViews()
        binding.flAdsNative.addView(adsView)
    }

    /**
     * Moves the app into the picked category: saved here, and told to the launcher as
     * setting_change code 3, which files it into that App Library group.
     */
    private fun onCategorySelected(app: ItemApplication, index: Int) {
        // An index outside categories, such as -1, returns here with nothing saved or sent.
        val category = categories.getOrNull(index)?.category ?: return
        // The category is set before saving, so the stored app and the broadcast carry the new
        // value.
        app.category = category
        viewModel.saveApp(app)
        adapter?.notifyDataSetChanged()
        val intent = Intent("com.zentelin.launcherios.setting_change")
        intent.putExtra("data_id_notification", 3)
        intent.putExtra("data_pkg", app.pkg)
        intent.putExtra("data_class_name", app.className)
        intent.putExtra("data_show_app", category)
        context?.sendBroadcast(intent)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
