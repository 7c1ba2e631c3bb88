package app.viewmodel

import app.domain.user.RegulatoryUrls
import app.events.OpenUrl
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import kotlinx.coroutines.flow.first

private suspend fun RegulatoryLabelViewModel.fetchLabel() {
    // Waits for the first documents value; posts nothing if it or its URL is null.
    (documentsState.first() as RegulatoryUrls?)?.legalNoticeUrl?.let { postEvent(OpenUrl(it)) }
}
