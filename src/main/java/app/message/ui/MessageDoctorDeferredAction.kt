package app.message.ui

import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import support.ListViewUtils

/**
 * Actions the doctor message screen posts for later: kind 0 refreshes the message list once a new
 * list is shown (as DispatchRunnable kind 2 does for the message list screen), kind 1 hides the
 * banner again.
 */
class MessageDoctorDeferredAction(private val activity: MessageDoctorActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> ListViewUtils.refresh(activity.binding.recyclerView as RecyclerView)
            1 -> activity.binding.banner.hide()
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
