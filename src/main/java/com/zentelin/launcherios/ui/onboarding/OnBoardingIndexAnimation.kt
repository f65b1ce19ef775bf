/*
 * Loads the image for the current onboarding step and fades it in while it slides up.
 */
package com.zentelin.launcherios.ui.onboarding

import com.bumptech.glide.Glide

internal class OnBoardingIndexAnimation(
    private val fragment: OnBoardingFragment,
) : () -> Unit {
  override fun invoke() {
    Glide.with(fragment).load(OnBoardingFragment.OnboardingType.entries.get(fragment.index).image)
        .into(fragment.binding!!.img)
    fragment.binding!!.img.alpha = 0f
    // Integer division happens before the conversion, so a height of 410 gives an offset of 20,
    // not 20.5.
    val offset: Float = (fragment.binding!!.img.height / 20).toFloat()
    fragment.binding!!.img.setTranslationY(offset)
    fragment.binding!!.img.animate().alpha(1f).translationY(0f).setDuration(300).start()
  }
}
