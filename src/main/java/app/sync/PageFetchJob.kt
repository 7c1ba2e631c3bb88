package app.sync

import app.model.Patient3
import app.scan4.EventPage

/**
 * request.age is passed only when removeAll is set, otherwise null; the page's result is returned
 * once its events are scheduled.
 */
private suspend fun EventSyncRepository.PageFetchJob(removeAll: Boolean, request: Patient3, page: EventPage) =
    eventDao.scheduleEvents(page.events, if (removeAll) request.age else null).let { page.result }

/**
 * The form EventSyncRepository hands to toResult: holds the repository, removeAll and the request,
 * and runs the body above on the page the response carries.
 */
internal class PageFetchJob(
    private val owner: EventSyncRepository,
    private val removeAll: Boolean,
    private val request: Patient3,
) : suspend (EventPage) -> Any? {
    override suspend fun invoke(page: EventPage): Any? = owner.PageFetchJob(removeAll, request, page)
}
