package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run when the message list comes to the front: the conversations are loaded again from the
 * first page, replacing the stored events. completion is the slot the launcher's coroutine form
 * passes (unused).
 */
class MessageListRefresh(
    private val model: MessageListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RefreshMessageList(model)
    }
}
