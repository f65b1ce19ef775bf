/*
 * Builds the settings card for a weather widget: two grey rounded rows stacked at the bottom of
 * the card, a weather effect switch and a temperature unit label, with a grey hint text above
 * them. After the views are built, updateIcons sets the unit text and the switch image from stored
 * settings and the animation directory. Both clickable views get listeners that hold this card.
 * When refreshing is set, commit tells the home pages to leave, and setViewWidget fills the header
 * from the bound item.
 */
package app.launcher.weather

import com.zentelin.launcherios.utils.createRoundedRectDrawable
import com.zentelin.launcherios.utils.getAnimDir
import com.zentelin.launcherios.utils.isTempValueEnabled
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.dragview.WidgetItemView
import com.zentelin.launcherios.customView.TextB
import com.zentelin.launcherios.customView.TextM
import ios.launcher.launcherios.iphone.R
import java.io.File

class WeatherWidgetView(context: Context) : BaseCard(context) {
    /**
     * Only commit reads this; while it stays false, commit does nothing.
     */
    var refreshing = false
    val toggleIcon: ImageView
    val tempText: TextB

    init {
        setCardBackgroundColor(Color.WHITE)
        title.setTextColor(Color.BLACK)
        val widthPixels = resources.displayMetrics.widthPixels.toFloat()
        // Sizes scale with screen width: on a 1080 px wide screen, rowHeightPx is 12.4 * 1080 /
        // 100 = 133.92, truncated to 133, and textSizePx is 3.7 * 1080 / 100 = 39.96, truncated to
        // 39.
        val rowHeightPx = (12.4f * widthPixels / 100f).toInt()
        val textSizePx = (3.7f * widthPixels / 100f).toInt()

        val row1 = LinearLayout(context).apply {
            id = 300
            background = createRoundedRectDrawable((12.4f * widthPixels / 100f), Color.parseColor("#e5e5e5"))
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val lp1 = RelativeLayout.LayoutParams(-1, rowHeightPx).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
        // The bottom margin is 24.7% of the width, 266 px on a 1080 px screen, so row1 sits that
        // far above the card's bottom edge.
        lp1.setMargins(textSizePx, textSizePx, textSizePx, (24.7f * widthPixels / 100f).toInt())
        root.addView(row1, lp1)

        val row2 = LinearLayout(context).apply {
            id = 301
            background = createRoundedRectDrawable((12.4f * widthPixels / 100f), Color.parseColor("#e5e5e5"))
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val lp2 = RelativeLayout.LayoutParams(-1, rowHeightPx).apply {
            // row2 is anchored directly above row1 through id 300, so row1's id must be set before
            // this rule is added.
            addRule(RelativeLayout.ABOVE, row1.id)
            setMargins(textSizePx, 0, textSizePx, 0)
        }
        root.addView(row2, lp2)

        val effectLabel = TextM(context).apply {
            setText(R.string.weather_effect)
            setTextColor(Color.BLACK)
            setTextSize(0, (widthPixels * 3.7f / 100f))
        }
        row1.addView(effectLabel, LinearLayout.LayoutParams(0, -2, 1.0f).apply {
            setMargins(textSizePx, 0, 0, 0)
        })

        val ivToggle = ImageView(context).apply {
            // The horizontal padding is two thirds of textSizePx, 26 px when textSizePx is 39.
            val p = (textSizePx * 2) / 3
            setPadding(p, textSizePx, p, textSizePx)
            setOnClickListener(ToggleClickListener(this@WeatherWidgetView))
        }
        toggleIcon = ivToggle
        // The icon is as wide as a row is tall and fills the row's height.
        row1.addView(ivToggle, rowHeightPx, -1)

        val tempLabel = TextM(context).apply {
            setText(R.string.weather_temp)
            setTextColor(Color.BLACK)
            setTextSize(0, (widthPixels * 3.7f / 100f))
        }
        row2.addView(tempLabel, LinearLayout.LayoutParams(0, -2, 1.0f).apply {
            setMargins(textSizePx, 0, textSizePx, 0)
        })

        val tvTemp = TextB(context).apply {
            setOnClickListener(TempClickListener(this@WeatherWidgetView))
            setTextSize(0, (widthPixels * 3.7f / 100f))
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.parseColor("#4b9cf0"))
            setText("C°")
            setPadding(textSizePx, 0, textSizePx, 0)
        }
        tempText = tvTemp
        row2.addView(tvTemp, -2, -1)

        val hint = TextM(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setText(R.string.content_setting_photo)
            id = 122
            setTextSize(0, (widthPixels * 2.8f / 100f))
            setTextColor(Color.parseColor("#8e8e8f"))
        }
        root.addView(hint, RelativeLayout.LayoutParams(-2, -1).apply {
            // The hint stretches vertically between the root child with id 121 and row2.
            addRule(RelativeLayout.BELOW, 121)
            addRule(RelativeLayout.ABOVE, row2.id)
            setMargins(textSizePx, 0, 0, 0)
        })

        // This must run after toggleIcon and tempText are assigned, because updateIcons uses both.
        updateIcons()
    }

    override fun commit() {
        if (refreshing) {
            val home = host.page
            // When pageShow is 0, only widgetPageView gets onLeave; for any other value, every
            // page in arrPage does.
            if (home.pageShow != 0) {
                for (page in home.arrPage) {
                    page.onLeave()
                }
            } else {
                home.widgetPageView.onLeave()
            }
        }
    }

    fun updateIcons() {
        val ctx = context
        tempText.text = if (ctx.isTempValueEnabled()) "C°" else "F°"
        // The effect switch is only offered once the animation files are on disk
        val hasAnim = File(ctx.getAnimDir()).listFiles()?.isNotEmpty() ?: false
        // When listFiles returns null, such as for a missing directory, the switch is treated the
        // same as for an empty one and shows the download icon.
        toggleIcon.apply {
            if (hasAnim) {
                // Mode 0 is private mode, and the default of false shows the switch as off until
                // anim_weather is stored.
                val enabled = context.getSharedPreferences("sharedpreferences", 0).getBoolean("anim_weather", false)
                setImageResource(if (enabled) R.drawable.switch_on else R.drawable.switch_off)
            } else {
                setImageResource(R.drawable.ic_download)
            }
        }
    }

    override fun setViewWidget(item: WidgetItemView) {
        super.setViewWidget(item)
        // The header is bound only after super.setViewWidget has run, using the item's own label.
        bindHeader(R.drawable.ic_weather, R.string.weather, item.apps.label)
    }
}
