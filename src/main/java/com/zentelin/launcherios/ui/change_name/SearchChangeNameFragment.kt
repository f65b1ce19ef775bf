/*
 * Shows a searchable list of launcher apps whose displayed names can be changed. A search field is
 * put into the toolbar, and each text change sets the list adapter's query and redraws the list.
 * Each list from foldersFlow builds a fresh AppNameAdapter that is given the apps and the current
 * query. Tapping an item opens a rename dialog, and the reset action asks for confirmation and
 * then puts labelChange back to label. Both paths save through the activity-shared HomeViewModel,
 * refresh the list and broadcast the new name.
 */
package com.zentelin.launcherios.ui.change_name

import com.zentelin.launcherios.utils.hideKeyboard
import com.zentelin.launcherios.utils.observeTextChange
import com.zentelin.launcherios.utils.showKeyboard
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.dialog_ios.ConfirmDialog
import com.zentelin.launcherios.dialog_ios.RenameAppDialog
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.observe
import app.binding.FragmentChangeNameBinding
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.flow.collectLatest

class SearchChangeNameFragment : BaseMvmFragment<FragmentChangeNameBinding, HomeViewModel>() {

    private var items: List<ItemApplication> = ArrayList()
    /**
     * Set when layout_search is inflated in onViewBound, then read for the current query on every
     * new list and used to hide the keyboard in onStop.
     */
    private var searchView: AppCompatEditText? = null
    /**
     * Scoped to the activity, so the saved names go into the same view model instance that other
     * fragments of that activity get.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangeNameBinding =
        FragmentChangeNameBinding::inflate

    override fun onViewBound() {
        EventTracker.logEvent("scRenameApp_Search_View")
        // Type 1 picks the search branch of ToolbarClickHandler: back goes to the activity, and
        // the right button does nothing.
        binding.toolbar.listener = ToolbarClickHandler(this,1)
        binding.toolbar.binding.icRight.visibility = View.GONE
        binding.toolbar.binding.flCustomView.addView(
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_search, null).apply {
                searchView = findViewById(R.id.edtSearch)
                searchView?.let { showKeyboard(it) }
                searchView?.let {
                    // Bound to the view lifecycle scope, so the listener stops with the view; it
                    // reads whichever adapter is currently set on appList.
                    observeTextChange(it, viewLifecycleOwner.lifecycleScope) { s ->
                        val adapter = binding.appList.adapter as AppNameAdapter
                        adapter.query = s
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
        binding.toolbar.binding.flCustomView.visibility = View.VISIBLE

        // Replaced on every emission, so each click lambda works with the list that was current
        // when it was built.
        var adapter: AppNameAdapter? = null
        observe(Lifecycle.State.STARTED) {
            // collectLatest cancels work still running for an older list when a newer one arrives.
            viewModel.foldersFlow.collectLatest { newApps ->
                items = newApps

                adapter = AppNameAdapter({ app ->
                    EventTracker.logEvent("scRenameApp_Item_Click",
                        Pair("app", app.label)
                    )

                    RenameAppDialog(requireContext(), app) { newName ->
                        EventTracker.logEvent("scDialogChangeName_Save")
                        // labelChange holds the user's name and label holds the app's own name;
                        // resetting copies label into labelChange.
                        app.labelChange = newName
                        viewModel.saveApp(app)
                        binding.appList.adapter?.notifyDataSetChanged()
                        // Sends the new name to other parts of the launcher after it has been
                        // saved.
                        sendSettingChangedBroadcast(app,this)
                    }.show()
                }) { app ->
                    EventTracker.logEvent("scRenameApp_Reset_Click")
                    val confirmDialog = ConfirmDialog(
                        requireContext(),
                        app.label,
                        getString(R.string.reset_name_content),
                        getString(R.string.text_reset),
                        { isConfirmed ->
                            if (isConfirmed) {
                                EventTracker.logEvent("scDialogResetName_Reset")
                                app.labelChange = app.label
                                viewModel.saveApp(app)
                                binding.appList.adapter?.notifyDataSetChanged()

                                sendSettingChangedBroadcast(app,this)
                            }
                        }
                    )
                    confirmDialog.show()
                }

                // Copies the new apps into the adapter's own list, so that list is replaced rather
                // than appended to.
                adapter?.items?.apply {
                    clear()
                    addAll(newApps)
                }
                adapter?.notifyDataSetChanged()

                // Gives the fresh adapter the text already typed, so a new list from the flow
                // keeps the current search filter.
                adapter?.query=searchView?.text.toString()
                adapter?.notifyDataSetChanged()

                binding.appList.adapter = adapter
            }
        }

        val adsContainer = binding.adsContainer
        val inlineBannerView =
            Haki.createPlacement("scRenameApp_Search_INLINE_Bottom").native().getView(
                requireActivity()
            )
        // Clears the container first so that only one ad view stays in it.
        adsContainer.removeAllViews()
        adsContainer.addView(inlineBannerView)
    }


    override fun onStop() {
        super.onStop()
        // Hides the keyboard that was opened with showKeyboard when the view was bound.
        searchView?.let { hideKeyboard(it,requireActivity()) }
    }

    companion object {
        val initialValue: Int = 0

        // Broadcasts the app's current label to the rest of the launcher
        fun sendSettingChangedBroadcast(app: ItemApplication,fragment: SearchChangeNameFragment) {
            // The extras carry the notification id 1, the package, the class name and the current
            // labelChange; if the fragment has no context, nothing is sent.
            val intent = Intent("com.zentelin.launcherios.setting_change").apply {
                putExtra("data_id_notification", 1)
                putExtra("data_pkg", app.pkg)
                putExtra("data_class_name", app.className)
                putExtra("data_show_app", app.labelChange)
            }
            fragment.context?.sendBroadcast(intent)
        }
    }


}
