package app.message.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.camera2.RowHolder
import app.camera2.SceneIconFragment
import app.camera2.VideoSceneFragment
import app.scan.ArSceneFragment
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.previous.PreviousScanActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import app.dispatch.CallbackAdapter
import app.events.Rescan
import app.multiplex.ScanDetailFragment
import app.ui.patient.TextButtonViewHolder
import app.viewmodel.RegulatoryStatusCheck
import com.h43.jalrarix.ui.message.MessageListActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.ui.settings.MfaActivationActivity
import kotlinx.coroutines.launch
import cell.ActionViewHolder as CellActionViewHolder

/**
 * Click listener shared by many screens; kind picks the action and the type target is cast to.
 * 1: MessageDoctorActivity, 3: MessageFragment's MessageScreenBinding - the scroll-down button
 * brings the newest message (the last item) into view. 13: the summary sheet of
 * PreviousScanGalleryActivity (a Ref to its BottomSheetBehavior) opens, or collapses when open.
 * 21: ArSceneFragment's image label hands the tap to the scan screen. 22: VideoSceneFragment's help
 * button presents the scene's current cue again, as VideoStepFragment's help button does. 23:
 * SceneIconFragment's close button leaves the icon page as a back press would. 24: the review
 * summary's button (RowHolder) sends the items marked for retake to the scan.
 * The retry buttons of the lists' loading error rows ask for the page that failed again, as the
 * list's EndlessScrollListener does: 2 the message thread (HeaderViewHolder, its CallbackAdapter's
 * MessageDoctorActivity), 4 the message list (ActionViewHolder's MessageListActivity), 9 the patient
 * card's scans (TextButtonViewHolder's PatientInfoActivity). 10: the patient list's error row
 * (cell.ActionViewHolder) retries through its listener's onDismiss. 12: PreviousScanActivity's
 * image button leaves the full-screen pager. 17: RegulatoryActivity's button signs the unsigned
 * documents (RegulatoryStatusCheck). 18: MfaActivationActivity's button, shown while MFA is off,
 * asks for the account's activation page (handleActivationUrl). 16: the scan detail's scan button,
 * shown only when the detail is opened to launch a scan (LAUNCH_SCAN), starts the new scan: Rescan
 * (ScreenEventLambda 21 opens the pre-scan and ends the detail).
 */
class ViewClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> scrollToLast((target as MessageDoctorActivity).binding.recyclerView)
            3 -> scrollToLast((target as MessageScreenBinding).recyclerView)
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = (target as Ref.ObjectRef<BottomSheetBehavior<*>>).element
                behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            }
            2 -> {
                val holder = target as HeaderViewHolder
                val activity = (holder.extra as CallbackAdapter).target as MessageDoctorActivity
                activity.pendingRefresh = true
                activity.provideViewModel().loadNextPage()
            }
            4 -> {
                val activity = (target as ActionViewHolder).presenter.target as MessageListActivity
                activity.isRefreshing = true
                activity.viewModel.loadNextPage()
            }
            9 -> {
                val activity = (target as TextButtonViewHolder).callbacks.target as PatientInfoActivity
                activity.pendingFlag = true
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.loadNextScansPage() }
            }
            10 -> (target as CellActionViewHolder).listener.onDismiss()
            12 -> (target as PreviousScanActivity).onBackPressedDispatcher.onBackPressed()
            16 -> (target as ScanDetailFragment).getViewModel().postEvent(Rescan)
            17 -> {
                val viewModel = (target as RegulatoryActivity).viewModel
                viewModel.viewModelScope.launch { RegulatoryStatusCheck(viewModel) }
            }
            18 -> {
                val viewModel = (target as MfaActivationActivity).viewModel
                viewModel.viewModelScope.launch {
                    val account = viewModel.fetchRecords() ?: return@launch
                    viewModel.handleActivationUrl(account)
                }
            }
            21 -> (target as ArSceneFragment).onImageLabelClicked()
            22 -> {
                val fragment = target as VideoSceneFragment
                val cue = fragment.scene?.currentCue ?: return
                fragment.applyFlag(cue, true) {}
            }
            23 -> (target as SceneIconFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            24 -> (target as RowHolder).host.retakeMarked()
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }

    private fun scrollToLast(list: RecyclerView) {
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1)
    }
}
