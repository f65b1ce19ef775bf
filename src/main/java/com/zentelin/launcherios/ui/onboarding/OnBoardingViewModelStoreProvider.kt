/*
 * Returns the activity's view-model store, so view models are scoped to the activity.
 */
package com.zentelin.launcherios.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class OnBoardingViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
