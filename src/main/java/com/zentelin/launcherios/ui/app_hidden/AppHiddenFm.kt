/*
 * Shows the installed apps in one scrolling list, split into a hidden section and a visible
 * section, each under its own title row, and moves an app to the other section when it is tapped.
 * The app entries come from the shared activity view model's foldersFlow and are split by isHidden
 * into two fragment-owned lists. Each tap changes the flag, moves the item between those lists,
 * stores it through saveApp and broadcasts the change. onViewBound must create both app adapters
 * before building the ConcatAdapter, because they are passed into it. A native ad view fills the
 * bottom container.
 */
package com.zentelin.launcherios.ui.app_hidden

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentelin.launcherios.ads.EventTracker
import app.binding.FragmentAppHiddenFmBinding
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.base.observe
import dev.norletor.haki.Haki

class AppHiddenFm : BaseMvmFragment<FragmentAppHiddenFmBinding, HomeViewModel>() {

    companion object {

        /**
         * Flag handed to the hidden-apps adapter; the visible-apps adapter is built with 1
         * instead.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Each title adapter is fed one empty-string item in onViewBound, so it renders exactly one
     * header row.
     */
    private val hiddenTitleAdapter by lazy { TitleAdapter(true) }
    private val moreTitleAdapter by lazy { TitleAdapter(false) }
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Nullable because the adapters are created in onViewBound; the tap callbacks reach them
     * through safe calls.
     */
    private var hiddenAppsAdapter: AppHiddenAdapter? = null
    private var visibleAppsAdapter: AppHiddenAdapter? = null

    /**
     * The same list instances are submitted again after every change, and each submit is followed
     * by notifyDataSetChanged.
     */
    private val visibleApps = arrayListOf<ItemApplication>()
    private val hiddenApps = arrayListOf<ItemApplication>()


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAppHiddenFmBinding {
        return FragmentAppHiddenFmBinding::inflate
    }

    override fun onViewBound() {
        EventTracker.logEvent("scHiddenApp_View")
        binding.toolbar.listener = NavigationBackAction(this, 0)

        // Hidden apps: tapping one makes it visible again
        hiddenAppsAdapter = AppHiddenAdapter(DEFAULT_FLAG) {
            // The flag is changed before saveApp, so the stored app carries its new visibility.
            it.isHidden = false
            hiddenApps.remove(it)
            visibleApps.add(it)
            hiddenAppsAdapter?.submitList(hiddenApps)
            hiddenAppsAdapter?.notifyDataSetChanged()
            visibleAppsAdapter?.submitList(visibleApps)
            visibleAppsAdapter?.notifyDataSetChanged()

            viewModel.saveApp(it)
            // A null className is sent as an empty string; for example, unhiding an app without a
            // class name broadcasts "" with data_show_app true.
            sendSettingChange(it.pkg, it.className ?: "", true)
            EventTracker.logEvent(
                "scHidden_app_Click",
                Pair(
                    "name",
                    it.label
                ), Pair("status", "not_hidden")
            )
        }
        // Visible apps: tapping one hides it
        visibleAppsAdapter = AppHiddenAdapter(1) {
            it.isHidden = true
            visibleApps.remove(it)
            hiddenApps.add(it)
            visibleAppsAdapter?.submitList(visibleApps)
            visibleAppsAdapter?.notifyDataSetChanged()
            hiddenAppsAdapter?.submitList(hiddenApps)
            hiddenAppsAdapter?.notifyDataSetChanged()
            viewModel.saveApp(it)
            // false here tells the receiver the app is now hidden, the mirror of the true sent
            // when unhiding.
            sendSettingChange(it.pkg, it.className ?: "", false)
            EventTracker.logEvent(
                "scHidden_app_Click",
                Pair(
                    "name",
                    it.label
                ), Pair("status", "hidden")
            )
        }

        with(binding.rcvHiddenApps) {
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter order sets the screen order: hidden title, hidden apps, second title,
            // visible apps.
            val concatAdapter = ConcatAdapter(
                hiddenTitleAdapter,
                hiddenAppsAdapter,
                moreTitleAdapter,
                visibleAppsAdapter,
            )
            adapter = concatAdapter
        }
        hiddenTitleAdapter.submitList(listOf(""))
        moreTitleAdapter.submitList(listOf(""))

        observe(Lifecycle.State.STARTED) {
            viewModel.foldersFlow.collect {
                // The block reruns each time the screen is started again: the lists are refilled,
                // not appended to.
                hiddenApps.clear()
                visibleApps.clear()
                // Every app lands in exactly one list, because the two filters use opposite
                // conditions on isHidden.
                hiddenApps.addAll(it.filter { it.isHidden })
                visibleApps.addAll(it.filter { !it.isHidden })
                hiddenAppsAdapter?.submitList(hiddenApps)
                hiddenAppsAdapter?.notifyDataSetChanged()
                visibleAppsAdapter?.submitList(visibleApps)
                visibleAppsAdapter?.notifyDataSetChanged()
            }
        }

        val nativeProvider = Haki.createPlacement("HiddenApp_INLINE_Bottom").native()
        val nativeAdView = nativeProvider.getView(requireActivity())
        // The container is emptied first, so only one ad view is shown when the view is bound
        // again.
        binding.flAdsNative.removeAllViews()
        binding.flAdsNative.addView(nativeAdView)

    }

    // Tells the launcher that an app's visibility setting changed
    private fun sendSettingChange(pkg: String?, className: String, showApp: Boolean) {
        val intent = Intent("com.zentelin.launcherios.setting_change")
        // The notification id is always sent as 0.
        intent.putExtra("data_id_notification", 0)
        intent.putExtra("data_pkg", pkg)
        intent.putExtra("data_class_name", className)
        intent.putExtra(
            "data_show_app",
            showApp
        )
        context?.sendBroadcast(intent)
    }


    // Swallows the index error RecyclerView may throw when the list changes during layout
    class WrapContentLinearLayoutManager(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) :
        LinearLayoutManager(context, orientation, reverseLayout) {
        /**
         * When the index error is caught, it is only logged and that layout pass ends early, so
         * the screen does not crash.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TAG", "meet a IOOBE in RecyclerView")
            }
        }
    }
}
