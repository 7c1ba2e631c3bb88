package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The patient card's force-go toggle, launched in the view model's scope: the flag is flipped on
 * the server and the loading, success or error event is posted (scanSyncContinuation).
 */
class ScanSyncContinuation(
    private val viewModel: PatientInfoViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.scanSyncContinuation()
    }
}

/**
 * The patient card's retry after a failed page: the scan and event pages that failed are
 * requested again (AlertStateCoroutine).
 */
class ImageLoadJob(
    private val viewModel: PatientInfoViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AlertStateCoroutine(viewModel).run()
    }
}
