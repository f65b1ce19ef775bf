/*
 * A widget preview card whose setup and behaviour depend on kind: 1 shows a live analog clock, 2 a
 * battery image, and 0 binds a system app widget. For kinds 1 and 2, the constructor builds the
 * widget model with preset font and colours, adds its view to the first card and hides the other
 * cards and page dots. bindWidget handles kind 0 through the launcher's AppWidgetHost, dismiss
 * stops the clock, and onWidgetReady redraws the preview.
 */
package app.widgethost

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.widget.setup.WidgetPreviewCard
import clock.AnalogClockView
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem
import com.zentelin.launcherios.launcher.LauncherViewCallback
import ios.launcher.launcherios.iphone.R
import kotlin.jvm.internal.renderBatteryWidget

class WidgetPickerItem(context: Context, val kind: Int) : WidgetPreviewCard(context) {
    /**
     * Holds an AnalogClockView for kind 1 and an ImageView for kind 2, and is read as
     * AppWidgetProviderInfo for kind 0. Its type is Any, so every use casts it.
     */
    var widgetView: Any? = null

    init {
        when (kind) {
            // Kind 0 gets no setup here; widgetView and itemWidget must be assigned elsewhere
            // before bindWidget runs.
            0 -> {}
            1 -> {
                setTitle(R.drawable.sel_add_widget_org_red, resources.getString(R.string.analog_clock))
                iconView.setImageResource(R.mipmap.ic_launcher)
                setLabels(
                    intArrayOf(R.string.analog_clock),
                    intArrayOf(R.string.analog_clock_content)
                )
                // Only one preview card is used, so the second and third cards and the page
                // indicator are hidden.
                getCard(1).visibility = View.GONE
                getCard(2).visibility = View.GONE
                pageDots.visibility = View.GONE
                val analog = ItemWidgetAnalog(2,2, context.getString(R.string.analog_clock))
                itemWidget = analog
                analog.setFont("f86.ttf")
                (itemWidget as ItemWidgetAnalog).setColor1(Color.parseColor("#d99ec9"))
                (itemWidget as ItemWidgetAnalog).setColor2(Color.parseColor("#ffffff"))
                (itemWidget as ItemWidgetAnalog).setColor3(Color.parseColor("#f6f0c4"))
                (itemWidget as ItemWidgetAnalog).setColorText(Color.parseColor("#ffffff"))
                (itemWidget as ItemWidgetAnalog).setColorOther(Color.parseColor("#fc8884"))
                val aw = AnalogClockView(context)
                widgetView = aw
                // bind receives a new ImageView that is never added to a layout; only the clock
                // view goes into the card.
                aw.bind(ImageView(context), itemWidget as ItemWidgetAnalog)
                // -1, -1 are MATCH_PARENT for width and height, so the preview fills the card.
                getCard(0).addView(aw, -1, -1)
                // The clock keeps running until dismiss stops it.
                aw.setRunning(true)
            }
            2 -> {
                setTitle(R.drawable.sel_add_widget_green, resources.getString(R.string.battery))
                iconView.setImageResource(R.drawable.battery_icon)
                setLabels(
                    intArrayOf(R.string.title_battery),
                    intArrayOf(R.string.content_battery)
                )
                getCard(1).visibility = View.GONE
                getCard(2).visibility = View.GONE
                pageDots.visibility = View.GONE
                pageDots.setupDots(0, 1)
                val battery = ItemWidgetBattery(2,2,context.getString(R.string.battery))
                itemWidget = battery
                battery.setFont("IOS_1.otf")
                (itemWidget as ItemWidgetBattery).setColor1(Color.parseColor("#F2F4F4F4"))
                (itemWidget as ItemWidgetBattery).setColor2(Color.WHITE)
                (itemWidget as ItemWidgetBattery).setColor3(Color.WHITE)
                (itemWidget as ItemWidgetBattery).setColorText(Color.parseColor("#333333"))
                val mv = ImageView(context)
                widgetView = mv
                // A static bitmap; onWidgetReady renders it again to update it.
                mv.setImageBitmap(renderBatteryWidget(context, itemWidget as ItemWidgetBattery))
                getCard(0).addView(mv, -1, -1)
                settingsButton.visibility = View.GONE
            }
        }
    }

    override fun bindWidget() {
        when (kind) {
            0 -> {
                val itemWidget = itemWidget
                val widgetProviderInfo = (widgetView as AppWidgetProviderInfo)
                val page = widgetHost.page
                // The detail panel and picker are closed first; both must be non-null here or !!
                // throws.
                page.widgetDetail!!.dismiss(true)
                page.viewPickWidget!!.closePanel()
                // Kept on the page so the widget can be placed once binding or configuration
                // finishes. For kind 0, itemWidget must be an ItemWidgetSystem.
                page.pendingSystemWidget = itemWidget as ItemWidgetSystem
                val launcher = (page.orgResult as LauncherViewCallback).activity
                val host = launcher.appWidgetHost
                if (host != null) {
                    val id = host.allocateAppWidgetId()
                    val manager = launcher.appWidgetManager!!
                    // A false result means the app may not bind this provider directly. In that
                    // case, the system bind screen is opened with the id, provider and profile,
                    // and its result returns under request code 50.
                    if (!manager.bindAppWidgetIdIfAllowed(
                            id,
                            widgetProviderInfo.provider
                        )
                    ) {
                        val intent =
                            Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                        intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                            widgetProviderInfo.provider
                        )
                        intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE,
                            widgetProviderInfo.profile
                        )
                        launcher.startActivityForResult(intent, 50)
                    } else {
                        // Direct binding succeeded, so the provider info for the new id is read
                        // back and configuration starts immediately.
                        val info = manager.getAppWidgetInfo(id)!!
                        launcher.configureWidget(launcher, id, info)
                    }
                }
                return
            }
            else -> return super.bindWidget()
        }
    }

    override fun dismiss(animate: Boolean) {
        when (kind) {
            // Stops the clock started in the constructor so it no longer runs after the card is
            // dismissed.
            1 -> {
                super.dismiss(animate)
                (widgetView as AnalogClockView).setRunning(false)
            }
            else -> return super.dismiss(animate)
        }
    }

    override fun onWidgetReady() {
        when (kind) {
            // Kind 0 has no preview to redraw; kind 1 refreshes the clock and kind 2 renders the
            // battery bitmap again.
            0 -> {}
            1 -> (widgetView as AnalogClockView).refresh()
            2 -> (widgetView as ImageView).setImageBitmap(renderBatteryWidget(context, itemWidget as ItemWidgetBattery))
        }
    }
}
