/*
 * Handles taps on the two options of the patient screen's bottom sheet: each marks a flag in the
 * settings repository, posts the matching event through the view model, then hides the sheet. Kind
 * 0 picks the host-stage continuation; any other kind picks the additional scan.
 */
package app.ui.patient

import android.view.View
import app.events.AdditionalScanOwner
import app.events.HostStageContinuation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.patient.PatientInfoActivity

/** Click listener for the bottom sheet options of [PatientInfoActivity]; [kind] selects the option. */
class ClickListener(
    val activity: PatientInfoActivity,
    val kind: Int,
) : View.OnClickListener {
    /**
     * when is used as an expression; each branch ends in setState, so both give Unit.
     */
    override fun onClick(v: View): Unit = when (kind) {
        0 -> activity.run {
            with(viewModel) {
                settingsRepository.markHostStageContinuation()
                postEvent(HostStageContinuation)
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
        else           -> activity.run {
            with(viewModel) {
                settingsRepository.markAdditionalScan()
                postEvent(AdditionalScanOwner)
            }
            // Same steps as kind 0, with the additional-scan flag and event.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
