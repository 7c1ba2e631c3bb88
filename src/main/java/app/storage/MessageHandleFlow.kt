package app.storage

import app.flow2.FetchSuspendLambda
import app.flows.CombinedArrayFlow
import app.messaging.MessageV2
import app.model.Patient3
import app.viewmodel.DoctorMessagesViewModel
import app.viewmodel.MessageAttachmentDownload
import app.viewmodel.ProcessStateLambda
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

// Moved unchanged out of AuthModule.kt (a file of unrelated flow bodies): the conversation's
// messages with their attachments' download states, the body of domain.MessageTransform.

internal suspend fun messageHandleFlow(
    collector: FlowCollector<Any?>,
    list: List<MessageV2>,
    viewModel: DoctorMessagesViewModel
) {
    // As with message attachments, an empty list emits one empty array rather than combining zero
    // flows.
    val flow: Flow<Any?> = if (list.isNotEmpty()) {
        val flows = list.map { msg ->
            val model: ConnectedViewModel = viewModel
            val key = msg.attachmentKey
            val innerFlow = if (key != null) {
                model.connectionFlow.transformLatest(FetchSuspendLambda(model, key, 2) as suspend FlowCollector<Any?>.(Any?) -> Unit)
            } else {
                flowOf(null)
            }
            innerFlow.mapLatest(ProcessStateLambda(msg, null) as suspend (Any?) -> MessageAttachmentDownload)
        }
        CombinedArrayFlow(flows.toList().toTypedArray(), 3)
    } else {
        flowOf(emptyArray<MessageAttachmentDownload>())
    }
    collector.emitAll(flow)
}

/**
 * The key a message's attachment is downloaded and cached under: its url (FileDownloadScheduler
 * names each download's work after the url). Null for a message without attachment.
 */
val MessageV2.attachmentKey: String?
    get() = attachmentUrl

/**
 * The signed-in account a view model's downloads run for, each time it is loaded or changes
 * (messageHandleFlow observes each attachment's download state anew per account); no value while
 * no account is loaded.
 */
val ConnectedViewModel.connectionFlow: Flow<Patient3>
    get() = patientFlow.filterNotNull()
