/*
 * Shows a bottom sheet listing colors, styled after the primary text color of the current theme.
 * The caller sets cornerRadius and adapter on the instance before it is shown. onViewCreated then
 * uses them to build the rounded background and attach the list, and a one-time layout listener
 * opens the sheet fully. Tapping a swatch or the close button dismisses the sheet through close.
 */
package colorpicker

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util3.ReflectionHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A color picker dialog that presents the user with a list of colors to pick one from.
 */
class ColorPickerDialog : BottomSheetDialogFragment() {
    var cornerRadius = 0f
    var adapter: ColorPickerAdapter? = null

    override fun getTheme(): Int {
        // A dark primary text color picks the first theme and a light one picks the second;
        // onViewCreated makes the same test to choose the background color.
        val textColor = ReflectionHelper.resolveColor(requireContext(), android.R.attr.textColorPrimary)
        return if (ReflectionHelper.isDarkColor(textColor)) {
            0x7f150149
        } else {
            0x7f150148
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved state means the fragment was recreated, and cornerRadius and adapter are plain
        // fields that are not saved to the bundle, so the new instance closes right away.
        if (savedInstanceState != null) {
            close()
        }
        return inflater.inflate(0x7f0e005d, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter along with the view, so a later view gets no list unless adapter is
        // set again.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once laid out, the sheet opens fully, with no collapsed state to stop at.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first, so the sheet is expanded only once, after the
                // first layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val sheet = (dialog as BottomSheetDialog?)
                    ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
            }
        })
        // A value of 0 means unset and falls back to the dimension resource; any other value set
        // by the caller is kept.
        if (cornerRadius == 0f) {
            cornerRadius = resources.getDimension(0x7f070075)
        }
        val gradient = GradientDrawable()
        val textColor = ReflectionHelper.resolveColor(requireContext(), android.R.attr.textColorPrimary)
        if (ReflectionHelper.isDarkColor(textColor)) {
            gradient.setColor(ContextCompat.getColor(requireContext(), 0x7f060098))
        } else {
            gradient.setColor(ContextCompat.getColor(requireContext(), 0x7f060096))
        }
        // Only the top corners are rounded.
        gradient.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f
            )
        )
        // The radii go in x/y pairs clockwise from the top-left corner, so the four trailing zeros
        // are the bottom-right and bottom-left corners.
        view.setBackground(gradient)
        // Without an adapter the list stays empty.
        if (adapter != null) {
            requireView().findViewById<RecyclerView>(0x7f0b014a)!!.setAdapter(adapter)
        }
        requireView().findViewById<ImageView>(0x7f0b0149)!!.setOnClickListener { close() }
    }

    /** Closes the sheet; a tap on a swatch or on the close button ends here. */
    fun close() = dismiss()
}
