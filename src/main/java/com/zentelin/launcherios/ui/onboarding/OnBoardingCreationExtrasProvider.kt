/*
 * Supplies view-model creation extras scoped to the hosting activity.
 */
package com.zentelin.launcherios.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class OnBoardingCreationExtrasProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
  private val extrasProducer: (() -> CreationExtras)? = null

  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
