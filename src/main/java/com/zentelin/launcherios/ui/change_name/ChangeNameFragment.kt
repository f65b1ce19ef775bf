/*
 * Lists apps so the user can rename them or reset their names. The list is rebuilt from the shared
 * view model's flow. Each rename or reset is stored through saveApp, the list is redrawn and a
 * broadcast announces the new label. A native ad is placed under the list when the view is bound.
 */
package com.zentelin.launcherios.ui.change_name

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.binding.FragmentChangeNameBinding
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.dialog_ios.ConfirmDialog
import com.zentelin.launcherios.dialog_ios.RenameAppDialog
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.observe
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.flow.collectLatest

class ChangeNameFragment :
    BaseMvmFragment<FragmentChangeNameBinding, HomeViewModel>() {
    /**
     * Scoped to the activity, so saved labels are shared with other fragments of the same
     * activity.
     */
    val viewModel: HomeViewModel by activityViewModels()


    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ) -> FragmentChangeNameBinding = FragmentChangeNameBinding::inflate
    /**
     * Holds the last list emitted by foldersFlow, which is copied into each new adapter.
     */
    var items: List<ItemApplication> = ArrayList()

    override fun onViewBound() {
        EventTracker.logEvent("scRenameApp_View")
        binding.toolbar.listener = ToolbarClickHandler(this, 0)

        // Collection runs while the view is at least STARTED; each emission builds a new
        // AppNameAdapter and swaps it in.
        observe(Lifecycle.State.STARTED) {
            viewModel.foldersFlow.collectLatest {
                items = it
                val adapter = AppNameAdapter(::onRenameItem, ::onResetItem)
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
                binding.appList.adapter = adapter

            }
        }
        Haki.createPlacement("RenameApp_INLINE_Bottom").native()
            .getView(requireActivity())
            .apply {
                // Earlier ad views are removed first, so the container holds only the latest one.
                binding.adsContainer.removeAllViews()
                binding.adsContainer.addView(this)
            }

    }

    private fun onRenameItem(item: ItemApplication) {
        EventTracker.logEvent("scRenameApp_Item_Click", "name" to item.label)
        RenameAppDialog(requireContext(), item) {
            EventTracker.logEvent("scDialogChangeName_Save")
            // The adapter holds this same object, so changing it in place and redrawing shows the
            // new name.
            item.labelChange = it
            viewModel.saveApp(item)
            binding.appList.adapter?.notifyDataSetChanged()
            sendSettingChangeBroadcast(item, this)

        }.show()

    }


    private fun onResetItem(item: ItemApplication) {
        EventTracker.logEvent("scRenameApp_Reset_Click")
        ConfirmDialog(
            requireContext(),
            item.label,
            getString(R.string.reset_name_content),
            getString(R.string.text_reset)
        ) { confirm ->
            if (confirm) {
                EventTracker.logEvent("scDialogResetName_Reset")
                // Reset copies the original label back into labelChange rather than clearing it.
                item.labelChange = item.label
                viewModel.saveApp(item)
                binding.appList.adapter?.notifyDataSetChanged()
                sendSettingChangeBroadcast(item, this)
            }
        }.show()

    }

    companion object {
        const val DEFAULT_POSITION = 0

        private fun sendSettingChangeBroadcast(app: ItemApplication, fragment: ChangeNameFragment) {
            // Receivers get notification id 1 plus package, class name and current labelChange; a
            // detached fragment has no context, so nothing is sent.
            val broadcastIntent = Intent("com.zentelin.launcherios.setting_change")
            broadcastIntent.putExtra("data_id_notification", 1)
            broadcastIntent.putExtra("data_pkg", app.pkg)
            broadcastIntent.putExtra("data_class_name", app.className)
            broadcastIntent.putExtra("data_show_app", app.labelChange)
            fragment.context?.sendBroadcast(broadcastIntent)
        }
    }

}
