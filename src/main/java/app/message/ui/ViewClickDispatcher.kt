package app.message.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.camera2.RowHolder
import app.camera2.SceneIconFragment
import app.camera2.VideoSceneFragment
import app.scan.ArSceneFragment
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by many screens; kind picks the action and the type target is cast to.
 * 1: MessageDoctorActivity, 3: MessageFragment's MessageScreenBinding - the scroll-down button
 * brings the newest message (the last item) into view. 13: the summary sheet of
 * PreviousScanGalleryActivity (a Ref to its BottomSheetBehavior) opens, or collapses when open.
 * 21: ArSceneFragment's image label hands the tap to the scan screen. 22: VideoSceneFragment's help
 * button presents the scene's current cue again, as VideoStepFragment's help button does. 23:
 * SceneIconFragment's close button leaves the icon page as a back press would. 24: the review
 * summary's button (RowHolder) sends the items marked for retake to the scan.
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
        if (count > 0) list.smoothScrollToPosition(count - 1)
    }
}
