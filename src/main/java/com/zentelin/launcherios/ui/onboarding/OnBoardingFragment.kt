/*
 * Drives a three-page first-run flow whose only state is index. onViewBound wires the next button
 * and renders the current page. setIndex rebuilds the title, button label, dots and picture from
 * index on each call. The view model comes from createViewModelLazy with store, extras and factory
 * providers built from this fragment, and inflation is delegated to OnBoardingFragmentInflate.
 */
package com.zentelin.launcherios.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import app.binding.OnboardingBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseFrag
import com.zentelin.launcherios.ui.utils.UiUtils
import ios.launcher.launcherios.iphone.R

/**
 * First-run pages: Next steps through OnboardingType; on the last page the button reads Get started
 * and OnBoardingNextAction leaves for home through an interstitial.
 */
class OnBoardingFragment : BaseFrag<OnboardingBinding>() {

    /** The pages, in order: a picture and a title each. */
    enum class OnboardingType(val image: Int, val title: Int) {
        HOME_SCREEN(R.drawable.img_onboarding_1, R.string.onboarding_title_1),
        CONTROL_CENTER(R.drawable.img_onboarding_2, R.string.onboarding_title_2),
        WALLPAPER(R.drawable.img_onboarding_3, R.string.onboarding_title_3)
    }

    // Shared with the activity's other screens, as activityViewModels would give it.
    private val viewModel by createViewModelLazy(
        HomeViewModel::class,
        OnBoardingViewModelStoreProvider(this),
        OnBoardingCreationExtrasProvider(this),
        OnBoardingViewModelFactoryProvider(this)
    )

    /**
     * Must stay within 0..2; setIndex reads entries[index] and throws IndexOutOfBoundsException
     * outside that range.
     */
    var index = 0

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> OnboardingBinding =
        OnBoardingFragmentInflate

    override fun onViewBound() {
        // This is 8 dp in pixels: at density 2.75 it is 22 px, so the current dot is 44 wide and
        // the gaps are 11.
        val dotSize = resources.displayMetrics.density * 8
        // The action gets the same dotSize, so later pages draw dots of the same size.
        UiUtils.setDebouncedClickListener(binding.tvNext, OnBoardingNextAction(this, dotSize))
        setIndex(dotSize)
    }

    /**
     * Shows page index: its title, the button's text, the page dots (dotSize px each, the current
     * one twice as wide) and the picture, which fades in once laid out.
     */
    fun setIndex(dotSize: Float) {
        val binding = binding
        val type = OnboardingType.entries[index]
        binding.tvTitle.textView.setText(type.title)
        binding.tvNext.setText(
            if (index == OnboardingType.entries.size - 1) R.string.get_started else R.string.next
        )
        // Clearing first stops each call from appending another row of dots.
        binding.llIndicator.removeAllViews()
        OnboardingType.entries.forEachIndexed { i, _ ->
            val dot = ImageView(requireContext())
            dot.setImageResource(if (i == index) R.drawable.dot_choose else R.drawable.dot_default)
            dot.scaleType = ImageView.ScaleType.FIT_XY
            // toInt truncates: at density 1.5 the dots are 12 px and 24 px wide with 6 px margins.
            val params = LinearLayout.LayoutParams(
                (if (i == index) dotSize * 2 else dotSize).toInt(), dotSize.toInt()
            )
            params.marginEnd = (dotSize / 2).toInt()
            binding.llIndicator.addView(dot, params)
        }
        binding.img.post { OnBoardingIndexAnimation(this).invoke() }
    }
}
