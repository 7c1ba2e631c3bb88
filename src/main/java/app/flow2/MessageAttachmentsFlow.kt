/*
 * Turns the chat screen's items into one flow per item, each mapped by MapSuspendLambda to an
 * attachment entry, and hands them together to CombinedArrayFlow, whose emissions go to the
 * collector. Items whose message has an attachment URL follow the account of the presenter's
 * connection; the others start from a single null.
 */
package app.flow2

import agenda.item.DateProvider as ChatMessage
import app.appointment.model.Message as MessageItem
import app.flow2.MessageAttachmentDownload as AttachmentItem
import app.flows.CombinedArrayFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

// Moved out of app/storage/AuthModule.kt (a file of unrelated flow bodies): the chat screen's
// message items with their attachments' download states, the body of MessageAttachmentsTransform
// (MessagePresenterImpl.stateFlow).

internal suspend fun messageAttachmentsFlow(
    collector: FlowCollector<Any?>,
    list: List<ChatMessage>,
    viewModel: MessagePresenterImpl
) {
    val flow: Flow<Any?> = if (list.isNotEmpty()) {
        val flows = list.map { message ->
            val key = (message as? MessageItem)?.message?.attachmentUrl
            val innerFlow = if (key != null) {
                // filterNotNull skips null account values, and transformLatest cancels a running
                // fetch once a newer account value arrives.
                viewModel.api.observeAccount(viewModel.connectionId).filterNotNull()
                    .transformLatest(FetchSuspendLambda(viewModel, key, 0) as suspend FlowCollector<Any?>.(Any?) -> Unit)
            } else {
                flowOf(null)
            }
            // mapLatest likewise drops the mapping of an older value when a newer one comes.
            innerFlow.mapLatest(MapSuspendLambda(message, null) as suspend (Any?) -> AttachmentItem)
        }
        CombinedArrayFlow(flows.toList().toTypedArray(), 1)
    } else {
        // An empty list emits a single empty array.
        flowOf(emptyArray<AttachmentItem>())
    }
    collector.emitAll(flow)
}
