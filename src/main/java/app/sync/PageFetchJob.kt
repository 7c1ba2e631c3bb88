package app.sync

import app.model.Patient3
import app.scan4.EventPage

/**
 * request.age is passed only when removeAll is set, otherwise null; the page's result is returned
 * once its events are scheduled.
 */
private suspend fun EventSyncRepository.PageFetchJob(removeAll: Boolean, request: Patient3, page: EventPage) =
    eventDao.scheduleEvents(page.events, if (removeAll) request.age else null).let { page.result }
