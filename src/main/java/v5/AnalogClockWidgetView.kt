/*
 * Edits an analog clock widget and shows a live preview of it. bindItem edits the given widget
 * model in place, while bindWidget edits a new ItemWidgetAnalog built from a placed widget's
 * model; both then call rebuildPreview. Color, font and style picks change analogWidget and then
 * call redrawPreview. onApply copies the edited model into item and, when a placed widget is
 * bound, refreshes its clock, restarts its second-hand animation and sets its card elevation.
 * analogWidget must be set before the style tab, color picks or redraws run, because they
 * dereference it with !!.
 */
package v5

import com.zentelin.launcherios.utils.isTranslucentColor
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import app.picker.adapter.WidgetPreviewAdapter
import ios.launcher.launcherios.iphone.R
import clock.AnalogClockView
import kotlin.jvm.internal.createSecondHandBitmap
import kotlin.jvm.internal.renderClockFace
import app.color.ColorItem
import app.widget.editor.ActivityHolder
import app.widget.editor.CircleToggleListener
import app.widget.editor.TaskRunnable
import app.widget.editor.WidgetEditView
import app.dragview.AnalogClockWidgetView as WidgetAnalogView
import app.dragview.WidgetItemView

class AnalogClockWidgetView(context: Context) : WidgetEditView(context) {

    /**
     * Holds the model being edited. After bindItem it is the same object as item; after bindWidget
     * it is a separate object.
     */
    var analogWidget: ItemWidgetAnalog? = null
    var styleAdapter: WidgetPreviewAdapter? = null
    val preview = AnalogClockView(context)
    val circleCheck = CheckBox(context)

    init {

        icon.setImageResource(R.mipmap.ic_launcher)
        titleText.setText(R.string.analog_clock)
        changeButton.setBackgroundResource(R.drawable.sel_add_widget_org_red)
        setTextToTab(intArrayOf(
            R.string.bg_color,
            R.string.setting_style_option,
            R.string.font,
            R.string.tv_color,
            R.string.other,
        ))

        val screenWidth = context.resources.displayMetrics.widthPixels
        circleCheck.setText(R.string.circles)
        circleCheck.setTextColor(Color.parseColor("#158FE1"))
        val checkedColor = Color.parseColor("#158FE1")
        val uncheckedColor = Color.parseColor("#555555")
        // The first matching state wins, so the checked color must come first; the empty state
        // array matches anything and supplies the unchecked color.
        val tintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(checkedColor, uncheckedColor),
        )
        CompoundButtonCompat.setButtonTintList(circleCheck, tintList)
        // The text size is 3.9% of the screen width, so a 1080 px screen gives 42.12 px.
        circleCheck.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            screenWidth * 3.9f / 100.0f,
        )
        // Integer division: on a 1080 px screen the padding is 27 px and the left margin is 21 px.
        val padding = screenWidth / 40
        circleCheck.setPadding(padding, padding, padding, padding)
        val checkParams = RelativeLayout.LayoutParams(-2, -2)
        checkParams.addRule(RelativeLayout.ABOVE, tabBar.id)
        checkParams.setMargins(screenWidth / 50, 0, 0, 0)
        root.addView(circleCheck, checkParams)
        circleCheck.setOnCheckedChangeListener(CircleToggleListener(this))
    }

    override fun onTabSelected(tab: Int) {
        super.onTabSelected(tab)
        if (tab == R.string.setting_style_option) {
            // The adapter is built once, on first selection of the style tab, and reused after
            // that.
            if (styleAdapter == null) {
                styleAdapter = WidgetPreviewAdapter(
                    analogWidget!!,
                    item.sizeView,
                    ActivityHolder(this, 0)
                )
            }
            list.adapter = styleAdapter
            // Widgets whose sizeView is 8 get a two-column grid; all others get three columns.
            if (item.sizeView == 8) {
                list.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            } else {
                list.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            }
        }
    }

    override fun onApply() {
        super.onApply()
        val target = widgetInfo ?: return
        // The background image is read before apply overwrites it, so the old and new values can
        // be compared. TaskRunnable receives the old image only when it is non-empty and differs
        // from the newly applied one.
        val oldImage = (item as ItemWidgetAnalog).imBg
        (item as ItemWidgetAnalog).apply(analogWidget)
        if (oldImage != null && oldImage.isNotEmpty() && oldImage != analogWidget!!.imBg) {
            Thread(TaskRunnable(0, this, oldImage)).start()
        }
        val view = target as WidgetAnalogView
        view.analogView.refresh()
        val analogView = view.analogView
        analogView.secondHandView.setImageBitmap(createSecondHandBitmap(analogView.widget.getColorOther()))
        if (analogView.secondHandAnimator.isRunning) {
            analogView.secondHandAnimator.cancel()
        }
        analogView.secondHandAnimator.start()

        val analogItem = view.apps as ItemWidgetAnalog
        val style = analogItem.style
        // Elevation is dropped for circle widgets, styles 13 and 14, or when any of the three
        // colors is translucent.
        val noElevation = analogItem.isCircle
                || style == 13
                || style == 14
                || isTranslucentColor(analogItem.color1)
                || isTranslucentColor(analogItem.color2)
                || isTranslucentColor(analogItem.color3)
        if (noElevation) {
            view.cardView.setCardElevation(0f)
        } else {
            // Otherwise the elevation is 3% of the screen width, for example 32.4 px on a 1080 px
            // screen.
            view.cardView.setCardElevation(view.resources.displayMetrics.widthPixels * 3.0f / 100.0f)
        }
    }

    override fun onColorPicked(tab: Int, colorEvent: ColorItem?) {
        super.onColorPicked(tab, colorEvent)
        if (colorEvent == null) return
        val model = analogWidget!!
        // The branch is chosen by the current tabIndex, not by the tab argument.
        when (tabIndex) {
            R.string.bg_color -> {
                val currentImage = model.imBg
                // A picked color or image always clears any existing background image first.
                // TaskRunnable receives that image unless it is still the image of the applied
                // item of a bound placed widget.
                if (currentImage != null && currentImage.isNotEmpty()) {
                    model.imBg = ""
                    if (widgetInfo == null || currentImage != (item as ItemWidgetAnalog).imBg) {
                        Thread(TaskRunnable(0, this, currentImage)).start()
                    }
                }
                val image = colorEvent.imageUrl
                // A non-empty image URL takes precedence; otherwise the three config colors
                // replace the gradient colors and imBg stays empty.
                if (image != null && image.isNotEmpty()) {
                    model.imBg = image
                } else {
                    val colors = colorEvent.config
                    model.color1 = colors.cS
                    model.color2 = colors.cC
                    model.color3 = colors.cE
                }
            }

            R.string.tv_color -> {
                model.colorText = colorEvent.config.cS
            }

            R.string.other -> {
                model.colorOther = colorEvent.config.cS
            }
        }
        redrawPreview()
    }

    override fun onFontPicked(font: String) {
        if (tabIndex == R.string.font) {
            analogWidget!!.font = font
        }
        redrawPreview()
    }

    override fun bindItem(widget: ItemWidget) {
        item = widget
        showPreview()
        // item must be set before showPreview runs, which is why it is assigned first.
        analogWidget = widget as ItemWidgetAnalog
        rebuildPreview()
    }

    override fun bindWidget(widgetItem: WidgetItemView) {
        super.bindWidget(widgetItem)
        analogWidget = ItemWidgetAnalog(widgetItem.apps as ItemWidgetAnalog)
        rebuildPreview()
    }

    /**
     * Replaces the static preview image with the live clock view, then redraws
     * and returns to the background color tab.
     */
    fun rebuildPreview() {
        // The static image is taken out of the card and handed to the live clock view, which then
        // fills the card at match_parent size.
        previewCard.removeView(previewImage)
        preview.bind(previewImage, analogWidget!!)
        circleCheck.isChecked = analogWidget!!.isCircle
        previewCard.addView(preview, -1, -1)
        redrawPreview()
        onTabSelected(R.string.bg_color)
    }

    /**
     * Renders the clock face preview and the second hand bitmap for the current state.
     */
    fun redrawPreview() {
        val model = analogWidget!!
        previewImage.setImageBitmap(
            renderClockFace(context, model.style, model)
        )
        val analogView = preview
        val secondHandView = analogView.secondHandView
        val colorOther = analogView.widget.getColorOther()
        // The second hand is drawn on an 800 × 800 bitmap around its centre at (400, 400), in the
        // preview widget's other color.
        val size = 800
        val handBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = colorOther
        paint.style = Paint.Style.FILL
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 13.333333f
        val canvas = Canvas(handBitmap)
        // The hand runs from 38.4 px below the centre to 328 px above it, over a hub of radius
        // 12.8.
        canvas.drawLine(400.0f, 438.4f, 400.0f, 72.0f, paint)
        canvas.drawCircle(400.0f, 400.0f, 12.8f, paint)
        // -1 is opaque white, used to punch a smaller white dot into the hub.
        paint.color = -1
        canvas.drawCircle(400.0f, 400.0f, 6.2222223f, paint)
        secondHandView.setImageBitmap(handBitmap)
    }
}
