/*
 * Pushes flow values into the message screen, with mode choosing how each is read: mode 0 as the
 * keep-screen-on flag, any other mode as the message list for the adapter.
 */
package app.message.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import app.dispatch.ActionRunnable
import androidx.core.view.isVisible
import app.events.NoneState
import kotlinx.coroutines.flow.FlowCollector

class MessageDoctorCollector(val activity: MessageDoctorActivity, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val keepScreenOn = value as Boolean
                (activity.binding.rootLayout as ConstraintLayout).keepScreenOn = keepScreenOn
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Any?>
                // Whether the list was already scrolled to the bottom before the update
                val atBottom = !(activity.binding.recyclerView as RecyclerView).canScrollVertically(1)
                if (list.isNotEmpty()) {
                    (activity.binding.emptyGroup as Group).isVisible = false
                    (activity.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                    // A lone NoneState while items are shown is not submitted, so the current
                    // items stay and the view model is told instead.
                    if (activity.adapter.itemCount > 0 && list.size == 1 && list[0] is NoneState) {
                        activity.viewModel.onNoneStateReceived()
                    } else {
                        // The runnable runs once the list diff is committed, with the pre-update
                        // bottom flag.
                        activity.adapter.submitList(list, ActionRunnable(atBottom, activity))
                    }
                }
                // Reset for every list, including an empty one, which changes no views.
                activity.isLoading = false
            }
        }
    }
}
