package app.message.ui

import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import app.util3.scrollToLastItem

/**
 * Actions the doctor message screen posts for later: kind 0 refreshes the message list once a new
 * list is shown (as DispatchRunnable kind 2 does for the message list screen), kind 1 hides the
 * banner again.
 */
class MessageDoctorDeferredAction(private val activity: MessageDoctorActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (activity.binding.recyclerView as RecyclerView).scrollToLastItem()
            1 -> activity.binding.banner.hide()
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
