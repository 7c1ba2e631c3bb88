/*
 * Emits the given flag into the message list's loading state.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel

internal suspend fun EmitBooleanFlow(model: MessageListViewModel, enabled: Boolean) {
    model.loadingState.emit(enabled)
}
