/*
 * Builds a toolbar with a back area, a title, a right icon and a right text by inflating
 * toolbar_title_layout into itself, then wiring the children into a ToolbarTitleLayoutBinding.
 * Optional XML attributes set the texts, the visibility and the icon while the view is
 * constructed. Taps are sent through ToolbarClickListener, which is given this view and an index
 * for each control. The root's top padding is set to the status bar height so the content sits
 * below it.
 */
package com.zentelin.launcherios.ui.customViewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.ToolbarTitleLayoutBinding
import ios.launcher.launcherios.iphone.R
import app.attr.AttrIds
import app.permission.ToolbarClickCallback
import app.permission.ToolbarClickListener

class ToolbarTitleLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: ToolbarTitleLayoutBinding
    @JvmField var listener: ToolbarClickCallback? = null
    init {
        // The layout is inflated without attaching it and then added, so rootView is the inflated
        // root rather than this view.
        val rootView: View =
            LayoutInflater.from(context).inflate(R.layout.toolbar_title_layout, this, false)
        addView(rootView)

        // finds a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // A missing child fails at construction with the resource name of the missing id, before
        // any binding exists.
        val flCustomView = requireChild<FrameLayout>(R.id.fl_custom_view)
        val icRight = requireChild<AppCompatImageView>(R.id.ic_right)
        val llBack = requireChild<LinearLayoutCompat>(R.id.llBack)
        val tvBack = requireChild<TextView>(R.id.tv_back)
        val tvRight = requireChild<AppCompatTextView>(R.id.tv_right)
        val tvTitle = requireChild<TextView>(R.id.tv_title)
        binding = ToolbarTitleLayoutBinding(
            rootView as ConstraintLayout,
            flCustomView,
            icRight,
            llBack,
            tvBack,
            tvRight,
            tvTitle
        )

        if (attrs != null) {
            // The attribute indexes are positions within AttrIds.TOOLBAR_TITLE_LAYOUT, so changing
            // that array's order changes what each index reads.
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.TOOLBAR_TITLE_LAYOUT)
            typedArray.getString(3)?.let {
                binding.tvTitle.text = it
            }
            typedArray.getString(4)?.let {
                binding.tvBack.text = it
            }
            typedArray.getString(5)?.let {
                binding.tvRight.text = it
                // The title from index 3 is already applied here, so the right text is hidden only
                // when the title is still empty.
                binding.tvRight.visibility =
                    if (binding.tvTitle.text.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            // A true flag hides the control, and a missing attribute defaults to false, which
            // keeps it visible.
            binding.icRight.visibility = if (typedArray.getBoolean( 1, false)) GONE else VISIBLE
            binding.llBack.visibility = if (typedArray.getBoolean( 0, false)) GONE else VISIBLE
            // Zero means no icon was given, so the layout's own image stays.
            if (typedArray.getResourceId( 2, 0) != 0) {
                binding.icRight.setImageResource(typedArray.getResourceId(2, 0))
            }
            typedArray.recycle()
        }
        // Indexes 0, 1 and 2 tell ToolbarClickListener whether the back area, the right icon or
        // the right text was tapped.
        binding.llBack.setOnClickListener(ToolbarClickListener(this, 0))
        binding.icRight.setOnClickListener(ToolbarClickListener(this, 1))
        binding.tvRight.setOnClickListener(ToolbarClickListener(this, 2))

        // apply top padding equal to status bar height
        binding.root.apply {
            // Only the top padding is replaced, and the other sides keep their current values.
            setPadding(paddingLeft, getStatusBarHeight(), paddingRight, paddingBottom)
        }
    }

    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimension, which selects the
        // fallback.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // fallback in case resource not found
            (25 * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
    /**
     * Sets the title after construction, overriding any title from XML.
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
