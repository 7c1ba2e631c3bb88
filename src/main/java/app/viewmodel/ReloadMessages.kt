/*
 * Loads messages with the flag false and posts a reset action, without touching the cursor or the
 * last-page state.
 */
package app.viewmodel

import app.events.ResetAction
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel

internal suspend fun ReloadMessages(model: MessageListViewModel) {
    model.loadMessages(false)
    model.postEvent(ResetAction.INSTANCE)
}
