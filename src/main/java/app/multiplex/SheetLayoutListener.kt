/*
 * Runs one-shot layout callbacks that size bottom sheets after their views have been measured. The
 * kind picks the sheet and how owner and payload are cast. Each branch first removes itself from
 * the observer it reads, so it runs once, after the first layout.
 */
package app.multiplex

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import colorpicker.ColorPickerDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import kotlin.jvm.internal.Ref
import app.ui.patient.BottomSheetCallbackAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

// Kinds: 0 and 1 = PreviousScanGalleryActivity sheet layout, else ColorPickerDialog sheet layout
class SheetLayoutListener(
    val owner: Any,
    val kind: Int,
    val payload: Any,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val a = owner as PreviousScanGalleryActivity
                a.binding.currentStep.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The header is the two top views plus a px_32 margin, taken as a share of the
                // root height and never below half. For example, 200 + 80 + 32 = 312 over 1000
                // gives 0.312, which is raised to 0.5.
                val headerHeight =
                    a.binding.stepPlayers.height + a.binding.allowedSteps.height +
                            a.resources.getDimensionPixelOffset(R.dimen.px_32)
                val rootViewHeight = a.binding.lifecycle.height
                val percentageValidated = headerHeight.toFloat() / rootViewHeight
                val firstStartAnchor = percentageValidated.coerceAtLeast(0.5f)
                (payload as BottomSheetBehavior<*>).setHalfExpandedRatio(firstStartAnchor)
                (payload as BottomSheetBehavior<*>).setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            }
            1 -> {
                val a = owner as PreviousScanGalleryActivity
                a.binding.currentStep.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val headerView = a.binding.currentStep.getChildAt(0)
                // The payload is a Ref, and its behavior is read only at layout time, so a value
                // assigned after this listener was registered is still seen.
                val tmpBehavior = (payload as Ref.ObjectRef<*>).element as BottomSheetBehavior<*>
                // The peek height reaches the bottom of the sheet's first child plus a px_24
                // margin, so the sheet's header stays visible when collapsed.
                tmpBehavior.setPeekHeight(headerView.bottom + a.resources.getDimensionPixelOffset(R.dimen.px_24))
            }
            else -> {
                (payload as View).viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The dialog must be a BottomSheetDialog with the material design_bottom_sheet
                // view. If the dialog or the view is null, the non-null assertion throws.
                val dialog = (owner as ColorPickerDialog).dialog as BottomSheetDialog?
                val behavior = BottomSheetBehavior.from(dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
                // This sheet opens fully expanded, and a peek height of 0 leaves no collapsed
                // strip.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.setPeekHeight(0)
                // From here on, this single callback is the only one left.
                val callback = BottomSheetCallbackAdapter(3, this)
                // Replaces every registered callback with this one
                behavior.setBottomSheetCallback(callback)
            }
        }
    }
}
