/*
 * Reacts to values collected by the home view model: an EventReloadData that arrives while the
 * launcher activity is resumed clears the folders list and reruns initData, and any other value is
 * ignored.
 */
package com.zentelin.launcherios.ui

import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.launcher.LauncherActivity
import kotlin.jvm.internal.Lambda

class HomeVMCollectLambda(private val viewModel: HomeViewModel) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        if (it is EventReloadData) {
            if (LauncherActivity.resumed) {
                viewModel._folders.value = ArrayList<ItemApplication>()
                viewModel.initData()
            }
        }
    }
}
