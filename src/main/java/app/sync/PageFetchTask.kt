package app.sync

import app.model.Patient3
import app.scan4.EventPage

/**
 * request.accountId is passed only when removeAll is set, otherwise null; the page's result is
 * returned once its events are scheduled.
 */
private suspend fun EventSyncRepository.PageFetchTask(removeAll: Boolean, request: Patient3, page: EventPage) =
    eventDao.scheduleEvents(page.events, if (removeAll) request.accountId else null).let { page.result }

/**
 * The form EventSyncRepository hands to toResult: holds the repository, removeAll and the request,
 * and runs the body above on the page the response carries.
 */
internal class PageFetchTask(
    private val owner: EventSyncRepository,
    private val removeAll: Boolean,
    private val request: Patient3,
) : suspend (EventPage) -> Any? {
    override suspend fun invoke(page: EventPage): Any? = owner.PageFetchTask(removeAll, request, page)
}
