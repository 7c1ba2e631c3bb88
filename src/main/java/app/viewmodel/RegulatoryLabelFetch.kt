package app.viewmodel

import app.domain.user.RegulatoryUrls
import app.events.OpenUrl
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import kotlinx.coroutines.flow.first

private suspend fun RegulatoryLabelViewModel.fetchLabel() {
    // Waits for the first documents value; posts nothing if it or its URL is null.
    (documentsState.first() as RegulatoryUrls?)?.legalNoticeUrl?.let { postEvent(OpenUrl(it)) }
}

/**
 * Launched by the first row of the regulatory label screen (RegulatoryLabelClickListener kind 0):
 * [fetchLabel]. completion is the slot the launcher's coroutine form passes (unused).
 */
class RegulatoryLabelFetch(
    private val viewModel: RegulatoryLabelViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.fetchLabel()
}
