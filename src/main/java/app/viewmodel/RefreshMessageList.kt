/*
 * Clears the paging state and reloads the message list from the start, then posts a reset action.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.events.ResetAction
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import kotlinx.coroutines.launch

internal suspend fun RefreshMessageList(model: MessageListViewModel) {
    model.isLastPage = false
    // The emit runs in its own viewModelScope coroutine, so it does not block this function and
    // may run after loading has started.
    with(model) { viewModelScope.launch { EmitBooleanFlow(model, false) } }
    model.cursor = null
    model.loadMessages(true)
    model.postEvent(ResetAction.INSTANCE)
}
