package app.message.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by many screens; kind picks the action and the type target is cast to.
 * 1: MessageDoctorActivity, 3: MessageFragment's MessageScreenBinding - the scroll-down button
 * brings the newest message (the last item) into view. 13: the summary sheet of
 * PreviousScanGalleryActivity (a Ref to its BottomSheetBehavior) opens, or collapses when open.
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
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }

    private fun scrollToLast(list: RecyclerView) {
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.smoothScrollToPosition(count - 1)
    }
}
