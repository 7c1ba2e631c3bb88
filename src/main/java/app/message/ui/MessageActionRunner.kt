/*
 * Runs one of two actions for a message row, chosen by msg. A value of 0 launches
 * DispatchStatusLambda for the message in the activity view model's viewModelScope. Any other
 * value opens the message menu on the row's MessageCell.
 */
package app.message.ui

import androidx.lifecycle.viewModelScope
import app.events.Contact as MessageEntry
import app.viewmodel.DispatchStatusLambda
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui_kit.MessageCell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessageActionRunner(
    val host: MessageDetailViewHolder,
    val message: MessageEntry,
    val msg: Int
) : () -> Unit {

    override fun invoke() {
        when (msg) {
            0 -> {
                // This cast throws if the listener target is not a MessageDoctorActivity.
                val activity = host.listener3.target as MessageDoctorActivity
                activity.run {
                    val vmScope = activity.viewModel
                    vmScope.viewModelScope.launch(
                        block = DispatchStatusLambda(message, vmScope, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            else -> {
                val content = host.binding3.content as MessageCell
                host.listener3.showMessageMenu(content, message)
            }
        }
    }
}
