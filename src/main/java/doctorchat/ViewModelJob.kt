package doctorchat

import app.viewmodel.MessageDoctorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A message attachment's preview failed to load in the doctor conversation (LambdaDispatcher kind
 * 6, the cell's load-failed callback): the conversation is fetched again from its first page, so
 * its attachments come back with fresh addresses (as SyncMessagesTask does after a send); the kept
 * paging url leads to the older pages.
 */
class ViewModelJob(
    private val viewModel: MessageDoctorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.currentUrl = null
        viewModel.submitMessage()
    }
}
