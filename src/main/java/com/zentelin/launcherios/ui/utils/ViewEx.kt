package com.zentelin.launcherios.ui.utils

import androidx.core.content.ContextCompat
import com.zentelin.launcherios.ads.EventTracker
import app.binding.RatingDialogBinding
import ios.launcher.launcherios.iphone.R

fun applyStarRating(binding: RatingDialogBinding, rating: Int, onRating: (Int) -> Unit) {
    val container = binding.llStar
    for (i in 0 until container.childCount) {
        val star = container.getChildAt(i)
        // Zero-based rating: stars 0..rating light up, so rating 2 selects three.
        star.isSelected = i <= rating
    }

    binding.tvSubmit.apply {
        setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
        setBackgroundResource(R.drawable.bg_submit_selected)
        setOnClickListener(StarClickListener(rating + 1, onRating))
    }

    // Only the top star reports at once, without Submit. Both hand over the count of stars.
    if (rating == 4) onRating(rating + 1)

    // Logged one-based: rating 4 becomes RATING_5.
    EventTracker.logEvent("RATING_${rating + 1}")
}

// Kotlin callers' form of UiUtils.setDebouncedClickListener.
fun android.view.View.setDebouncedClickListener(onClick: () -> Unit) =
    UiUtils.setDebouncedClickListener(this, onClick)
