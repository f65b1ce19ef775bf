/*
 * Shows a static preview of a home-screen widget item, either a photo or a rendered bitmap, inside
 * the inherited content container, and picks the renderer from the runtime type of the assigned
 * item. setApps stores the item, registers a battery or time/calendar broadcast receiver for those
 * two types, attaches the icon view and draws the first preview. updatePreview redraws the icon
 * and then sets the card shadow from the item's colours. Entering edit mode, cleared touches and
 * layout readiness trigger redraws for particular widget types, and detaching from the window
 * unregisters both receivers.
 */
package app.dragview

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.renderClockBitmap
import com.bumptech.glide.request.RequestOptions
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto
import com.zentelin.launcherios.utils.ColorUtils
import ios.launcher.launcherios.iphone.R
import kotlin.jvm.internal.renderBatteryWidget
import v7.renderDayCounter

class WidgetPreview(context: Context) : ContentWidgetView(context) {
    /**
     * Exposed as a plain field for Java callers; onTouchCleared reads it to decide whether clock,
     * countdown and day-counter previews redraw.
     */
    @JvmField
    var editMode = false
    /**
     * Both receivers are built up front so onDetachedFromWindow can unregister them without
     * knowing which one, if any, setApps registered.
     */
    val batteryReceiver = RefreshReceiver(this, 0)
    val calendarReceiver = RefreshReceiver(this, 1)

    init {
        // CENTER_CROP scales the image to fill the container and crops the overflow rather than
        // leaving empty bands.
        icon.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun setEditMode(it: Boolean) {
        editMode = it
        // Only entering edit mode redraws, and calendar items are left out; leaving edit mode just
        // clears the flag.
        if (it) {
            when (apps) {
                is ItemWidgetPhoto, is ItemWidgetBattery, is ItemWidgetColorClock, is ItemWidgetCountdown, is ItemWidgetDayCounter -> {
                    updatePreview()
                }

                else -> return
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, which is normal for at least one of these two, so each call gets its own
            // try so the second still runs.
            context.unregisterReceiver(batteryReceiver)
        } catch (_: Exception) {
        }
        try {
            context.unregisterReceiver(calendarReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onTouchCleared() {
        // Outside edit mode a cleared touch leaves these previews unchanged.
        when (apps) {
            is ItemWidgetColorClock, is ItemWidgetCountdown, is ItemWidgetDayCounter -> if (editMode) {
                updatePreview()
            }
        }
    }

    override fun onLayoutReady() {
        // Calendar previews are drawn again once layout is ready, on top of the draw that setApps
        // already made.
        if (apps is ItemWidgetCalendar) {
            updatePreview()
        }
        if (apps is ItemWidgetCountdown || apps is ItemWidgetDayCounter) {
            updatePlaceholder()
        }
    }

    /**
     * Item types not matched below leave the icon as it was, but the shadow step at the end still
     * runs for every item.
     */
    fun updatePreview() {
        when (apps) {
            is ItemWidgetPhoto -> {
                val appItem = (apps as ItemWidgetPhoto)
                val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
                // For a 1080 px wide screen this is 424 px (39.3%), or 920 px (85.2%) for sizes 8
                // and 16. The corner radius passed below is then 23 or 51.
                var width = (39.3f * screenWidth / 100f).toInt()
                when (appItem.sizeView) {
                    8, 16 -> width = (screenWidth * 85.2f / 100f).toInt()
                }

                val pathPhoto = appItem.photo
                // A null or empty path shows the bundled placeholder image without calling Glide.
                if (!pathPhoto.isNullOrEmpty()) {
                    try {
                        // CenterCrop runs before RoundedCorners, so the corners are cut on the
                        // already cropped image; an IllegalArgumentException from the request is
                        // swallowed and the icon keeps its previous image.
                        Glide.with(context.applicationContext).load(pathPhoto)
                            .apply(
                                RequestOptions().transform(
                                    CenterCrop(), RoundedCorners(
                                        width / 18
                                    )
                                )
                            ).into(icon)
                    } catch (_: IllegalArgumentException) {
                    }
                } else {
                    icon.setImageResource(R.drawable.im_preview_photo)
                }
            }

            is ItemWidgetCalendar -> {
                // Sizes 4, 8 and 16 each use a different drawing call fed with today's events; any
                // other size leaves the icon untouched.
                when ((apps as ItemWidgetCalendar).sizeView) {
                    4 -> icon.setImageBitmap(
                        kotlin.reflect.full.a.drawSmallWidget(
                            context,
                            kotlin.reflect.full.a.loadTodayEvents(context),
                            apps as ItemWidgetCalendar
                        )
                    )

                    8 -> icon.setImageBitmap(
                        kotlin.reflect.full.a.drawMonthWidget(
                            context,
                            kotlin.reflect.full.a.loadTodayEvents(context),
                            apps as ItemWidgetCalendar
                        )
                    )

                    16 -> icon.setImageBitmap(
                        kotlin.reflect.full.a.drawLargeWidget(
                            context,
                            kotlin.reflect.full.a.loadTodayEvents(context),
                            apps as ItemWidgetCalendar
                        )
                    )
                }
            }

            is ItemWidgetBattery -> {
                icon.setImageBitmap(
                    renderBatteryWidget(
                        context,
                        apps as ItemWidgetBattery
                    )
                )
            }

            is ItemWidgetColorClock -> {
                // Only size 8 is rendered at 8; every other size, 16 included, is rendered at 4.
                if ((apps as ItemWidgetColorClock).sizeView == 8) {
                    icon.setImageBitmap(
                        renderClockBitmap(
                            context, 8, (apps as ItemWidgetColorClock).style, apps as ItemWidgetColorClock
                        )
                    )
                } else {
                    icon.setImageBitmap(
                        renderClockBitmap(
                            context, 4, (apps as ItemWidgetColorClock).style, apps as ItemWidgetColorClock
                        )
                    )
                }
            }

            is ItemWidgetCountdown -> {
                // Same rule as the clock: any size other than 8 is rendered at 4.
                if ((apps as ItemWidgetCountdown).sizeView == 8) {
                    icon.setImageBitmap(
                        com.bumptech.glide.d_2.r(
                            context, 8, (apps as ItemWidgetCountdown).style, apps as ItemWidgetCountdown
                        )
                    )
                } else {
                    icon.setImageBitmap(
                        com.bumptech.glide.d_2.r(
                            context, 4, (apps as ItemWidgetCountdown).style, apps as ItemWidgetCountdown
                        )
                    )
                }
            }

            is ItemWidgetDayCounter -> {
                // Same rule again: 8 stays 8, everything else becomes 4.
                if ((apps as ItemWidgetDayCounter).sizeView == 8) {
                    icon.setImageBitmap(
                        renderDayCounter(
                            context, 8, (apps as ItemWidgetDayCounter).style, apps as ItemWidgetDayCounter
                        )
                    )
                } else {
                    icon.setImageBitmap(
                        renderDayCounter(
                            context, 4, (apps as ItemWidgetDayCounter).style, apps as ItemWidgetDayCounter
                        )
                    )
                }
            }
        }

        // Photo items match none of the branches below and fall to the all-white default, so they
        // always get the shadow.
        val it = apps as ItemWidget?
        val (c1, c2, c3) = when (apps) {
            is ItemWidgetCalendar -> {
                Triple((it as ItemWidgetCalendar).color1, it.color2, it.color3)
            }

            is ItemWidgetBattery -> {
                Triple((it as ItemWidgetBattery).color1, it.color2, it.color3)
            }

            is ItemWidgetColorClock -> {
                Triple((it as ItemWidgetColorClock).color1, it.color2, it.color3)
            }

            is ItemWidgetCountdown -> {
                Triple((it as ItemWidgetCountdown).color1, it.color2, it.color3)
            }

            is ItemWidgetDayCounter -> {
                Triple((it as ItemWidgetDayCounter).color1, it.color2, it.color3)
            }

            else -> Triple(Color.WHITE, Color.WHITE, Color.WHITE)
        }

        // No shadow when any of the widget colours is transparent
        if (ColorUtils.isTransparentColor(c1) || ColorUtils.isTransparentColor(c2) || ColorUtils.isTransparentColor(c3)) {
            cardView.cardElevation = 0f
        } else {
            // Elevation is 3% of screen width, so a 1080 px wide screen gives 32.4 px.
            cardView.cardElevation = (context.resources.displayMetrics.widthPixels.toFloat() * 3f) / 100f
        }
    }

    /**
     * Registration happens on every call for battery and calendar items; the icon is attached
     * afterwards and the first preview is drawn last, once both the item and the view are in
     * place.
     */
    override fun setApps(apps: BaseItem) {
        super.setApps(apps)
        when (this.apps) {
            is ItemWidgetBattery -> {
                val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is handed the last
                // battery broadcast as soon as it is registered.
                ContextCompat.registerReceiver(context, batteryReceiver, batteryFilter, ContextCompat.RECEIVER_EXPORTED)
            }

            is ItemWidgetCalendar -> {
                val calendarFilter = IntentFilter(Intent.ACTION_TIME_CHANGED).apply {
                    // Clock changes and an app-defined calendar-event action share this one
                    // receiver.
                    addAction("com.zentelin.launcherios.change_calendar_event")
                }
                ContextCompat.registerReceiver(context, calendarReceiver, calendarFilter, ContextCompat.RECEIVER_EXPORTED)
            }
        }

        // The icon is stretched to fill the inherited content container in both directions.
        contentContainer.addView(icon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        updatePreview()
    }
}
