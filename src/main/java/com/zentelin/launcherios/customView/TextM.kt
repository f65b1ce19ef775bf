package com.zentelin.launcherios.customView

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextM : TextView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context, attrs
    )

    /**
     * When the view tree has no lifecycle owner, the safe calls skip the launch and the view keeps
     * its default typeface.
     */
    init {
        // Load the font off the main thread, then apply it on the main thread
        // post runs once the view is attached, when the lifecycle owner can be found
        post {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                val medium: Typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_1.otf")
                // Setting the typeface touches the view, so it must run on the main thread.
                withContext(Dispatchers.Main) {
                    typeface = medium
                }
            }
        }
    }
}
