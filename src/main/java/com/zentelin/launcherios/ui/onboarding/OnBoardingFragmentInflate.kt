/*
 * Inflates the onboarding layout and builds its binding by looking up each required child view by
 * ID. The caller passes an inflater, an optional parent and an attach flag. The view is inflated
 * without attaching and is then attached by hand if the flag asks for it. A missing child view
 * stops binding with an exception. The root is assumed to be a ConstraintLayout.
 */
package com.zentelin.launcherios.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.OnboardingBinding

import com.zentelin.launcherios.ui.custom.LayoutText

import ios.launcher.launcherios.iphone.R

internal object OnBoardingFragmentInflate :
    (LayoutInflater, ViewGroup?, Boolean) -> OnboardingBinding {
  override fun invoke(
      p1: LayoutInflater,
      p2: ViewGroup?,
      p3: Boolean,
  ): OnboardingBinding {
    // Passing the parent while attachToRoot is false lets it supply layout params without adding
    // the view yet.
    val root: View = p1.inflate(
        R.layout.fragment_onboarding,
        p2,
        false
    )
    // Attaching needs a parent, so p3 = true with a null p2 throws.
    if (p3) p2!!.addView(root)
    // Each lookup fails fast, and the message names the missing ID's resource name, such as the
    // package-qualified name of ads_container.
    val adsContainer: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(
        root, R.id.ads_container
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.ads_container)}")
    val clContent: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(
        root, R.id.clContent
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.clContent)}")
    val flAdsNative: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(
        root, R.id.flAdsNative
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.flAdsNative)}")
    val img: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(
        root, R.id.img
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.img)}")
    val llIndicator: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(
        root, R.id.llIndicator
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.llIndicator)}")
    val llNext: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(
        root, R.id.llNext
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.llNext)}")
    val tvNext: TextView = ViewBindings.findChildViewById<TextView>(
        root, R.id.tvNext
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.tvNext)}")
    val tvTitle: LayoutText = ViewBindings.findChildViewById<LayoutText>(
        root, R.id.tv_title
    ) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.tv_title)}")
    // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    return OnboardingBinding(root as ConstraintLayout,adsContainer,flAdsNative,img,llIndicator,tvNext,tvTitle)
  }
}
