/*
 * Handles a tap on a message-list record. Kind 0 puts the record's cell into its loading state and
 * launches the activity view model's syncSession for the record's eventId in viewModelScope. Every
 * other kind opens the message menu for the cell.
 */
package app.message.ui

import app.viewmodel.syncSession
import androidx.lifecycle.viewModelScope
import app.events.Record
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui_kit.MessageCell
import kotlinx.coroutines.launch

class PreviewClickAction(
    private val owner: BaseMessageViewHolder,
    private val item: Record,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = owner.listener.target as MessageDoctorActivity
                val viewModel = activity.viewModel
                val count = item.eventId
                (owner.binding.content as MessageCell).setLoading(true)
                viewModel.viewModelScope.launch {
                    viewModel.syncSession(count)
                }
            }
            else -> {
                val messageCell = owner.binding.content as MessageCell
                owner.listener.showMessageMenu(messageCell, this.item)
            }
        }
    }
}
