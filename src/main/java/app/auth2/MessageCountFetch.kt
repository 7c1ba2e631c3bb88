/*
 * Counts unresolved PatientSentMessageToDoctor events for id i through the API of the session's
 * environment and returns the count as an Int.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf

suspend fun MessageCountFetch(repository: ConnectedApiRepository, i: Int, session: Auth): Int? =
    repository.apiFactory.getApi(session.env).countUnresolvedPatientEvents(singletonMapOf(session.credentials), i, "PatientSentMessageToDoctor").count.toInt()
