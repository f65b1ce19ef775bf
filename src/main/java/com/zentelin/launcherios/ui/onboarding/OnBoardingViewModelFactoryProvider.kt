/*
 * Returns the hosting activity's default view-model factory, so view models are shared with the
 * activity.
 */
package com.zentelin.launcherios.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class OnBoardingViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
