package app.message.ui

import android.content.Intent
import android.view.View
import app.dispatch6.IntentExtras
import app.events.ClearState2
import app.events.GoToMessage2
import app.events.RefreshAction
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.message.MessageListActivity

/**
 * The message list's observers. Kind 0 takes the view model's events: RefreshAction loads the
 * list again, ClearState2 (a load that failed) ends the refresh and shows the error row,
 * GoToMessage2 (a conversation row tapped, ActionHandler kind 15) opens that patient's conversation
 * for the listed user, with the extras the message notification's intent carries. Any other
 * kind takes the built list: it is shown and the refresh ends.
 */
class MessageListUiHandler(private val activity: MessageListActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> when (value) {
                is RefreshAction -> activity.viewModel.refresh()
                is GoToMessage2 -> {
                    val intent = Intent(activity, MessageDoctorActivity::class.java)
                    IntentExtras.putUserId(activity.getMaintenanceId(), intent)
                    intent.putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", value.patientId)
                    activity.startActivity(intent)
                }
                is ClearState2 -> {
                    MessageListActivity.finishRefresh(activity)
                    activity.updateEmptyState(false)
                }
            }
            else -> {
                val items = value as List<*>
                if (items.isNotEmpty()) {
                    activity.binding.emptyGroup.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
                activity.adapter.submitList(items)
                MessageListActivity.finishRefresh(activity)
            }
        }
        return Unit
    }
}
