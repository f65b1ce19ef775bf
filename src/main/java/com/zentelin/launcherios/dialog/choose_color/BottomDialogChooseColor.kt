/*
 * A bottom sheet that shows a grid of color swatches above an alpha seek bar and reports each
 * tapped swatch through onColorPicked. The binding exists only between onCreateView and
 * onDestroyView. ColorSelectCallback and DismissCallback reach back into this fragment through
 * binding and selectedColor, so they must run only while the view exists.
 */
package com.zentelin.launcherios.dialog.choose_color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BottomDialogColorBinding
import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentelin.launcherios.ui.utils.UiUtils
import ios.launcher.launcherios.iphone.R

class BottomDialogChooseColor(
    val colors: ArrayList<Int>,
    val onColorPicked: (Int) -> Unit
) : BottomSheetDialogFragment() {

    var binding: BottomDialogColorBinding? = null
    /**
     * Starts at the first color, or at 0 when the list is empty.
     */
    var selectedColor = colors.firstOrNull() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomDialogColorBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that dereference binding after this point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            val gridView = colorList as RecyclerView
            val adapter = ColorAdapter(colors, ColorSelectCallback(this@BottomDialogChooseColor))
            // Seeds the adapter's highlight with selectedColor, so the grid and the seek bar open
            // on the same color.
            adapter.selectedColor = selectedColor

            val alpha = binding!!.alphaSeekBar as HSLAlphaColorPickerSeekBar
            alpha.setPickedColor(adapter.selectedColor)

        gridView.adapter = adapter
        UiUtils.setDebouncedClickListener( binding!!.closeButton,DismissCallback(this@BottomDialogChooseColor))

            alpha.addListener(ColorPickerListener(this@BottomDialogChooseColor, 0))
        }
    }
}
