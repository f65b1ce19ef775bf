/*
 * A text view that loads its font from assets off the main thread. Both constructors post the
 * work, so it runs after the view is set up, and only when a lifecycle owner is found for the view
 * tree. The font file is read on the IO dispatcher and applied on Main. With no owner, the default
 * typeface stays.
 */
package com.zentelin.launcherios.customView

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class TextB : AppCompatTextView {
    constructor(context: Context) : super(context) {
        post {
            findViewTreeLifecycleOwner()?.run {
                // The coroutine belongs to the owner's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    val tf = Typeface.createFromAsset(context.assets, "fonts/IOS_2.ttf")
                    withContext(Dispatchers.Main) {
                        // The typeface is set on the main thread, since the view is changed there.
                        setTypeface(tf)
                    }
                }
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        post {
            findViewTreeLifecycleOwner()?.run {
                lifecycleScope.launch(Dispatchers.IO) {
                    val tf = Typeface.createFromAsset(context.assets, "fonts/IOS_2.ttf")

                    withContext(Dispatchers.Main) {
                        setTypeface(tf)
                    }
                }
            }
        }
    }
}
