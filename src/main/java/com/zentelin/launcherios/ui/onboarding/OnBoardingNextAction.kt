/*
 * Handles the next button by moving to the next onboarding step, or by showing an interstitial ad
 * after the last step.
 */
package com.zentelin.launcherios.ui.onboarding

import dev.norletor.haki.Haki
import dev.norletor.haki.ads.fullscreen.FullscreenAdController
import dev.norletor.haki.controller.placement.Placement

internal class OnBoardingNextAction(
    private val fragment: OnBoardingFragment,
    private val value: Float,
) : () -> Unit {
  override fun invoke() {
    // With three entries, indices 0 and 1 advance, and index 2 shows the ad.
    if (fragment.index < OnBoardingFragment.OnboardingType.entries.size - 1) {
      fragment.index++
      fragment.setIndex(value)
    } else {
      val placement: Placement = Haki.createPlacement("scOnboarding_GetStarted_Click")
      val ad: FullscreenAdController = placement.interstitial()
      // The callback then leaves onboarding.
      ad.show(
          fragment.requireActivity(), null, null, null,
          OnBoardingAdCallback(fragment)
      )
    }
  }
}
