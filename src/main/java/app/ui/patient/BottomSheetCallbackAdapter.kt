/*
 * One BottomSheetCallback class serves four owners: kind decides how target is cast and what a
 * state change does to it, while slides are ignored. A kind paired with the wrong target fails
 * with ClassCastException on the first state change.
 */
package app.ui.patient

import android.view.View
import colorpicker.ColorPickerDialog
import app.multiplex.SheetLayoutListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity

/** Reacts to bottom sheet state changes; [kind] selects what [target] does. */
class BottomSheetCallbackAdapter(
    val kind: Int,
    val target: Any,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(p0: View, slideOffset: Float) {}

    override fun onStateChanged(p0: View, newState: Int) {
        // Any kind above 2 expects a SheetLayoutListener whose owner is a ColorPickerDialog, and
        // closes that dialog when the sheet collapses.
        when (kind) {
            // Kind 0 hides the document container only while the sheet is hidden; every other
            // state, dragging included, shows it.
            0 -> (target as PatientInfoActivity).binding.documentContainer.visibility =
                if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
            // Kind 1 cancels the dialog once its sheet becomes hidden; other states do nothing.
            1 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) (target as BottomSheetDialog).cancel()
            2 -> {
                val ins = target as PreviousScanGalleryActivity
                // Kind 2 turns the rotate button to -90 degrees when collapsed and to 90 for any
                // other state; the early return skips the 90.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ins.binding.rotateButton.rotation = -90f
                    return
                }
                ins.binding.rotateButton.rotation = 90f
            }
            else -> if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                ((target as SheetLayoutListener).owner as ColorPickerDialog).close()
            }
        }
    }
}
