/*
 * Fetches one page of at most 40 patient events, sorted by creation date descending and limited to
 * four event types. The page is converted into an event page tied to the account id in params.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient3
import app.util3.ImageShadowUtils

internal class NotificationCursorFetcher(
    private val owner: ConnectedApiRepository,
    private val patientId: Int,
    private val cursor: String?,
    private val params: Patient3
) {
    suspend operator fun invoke(auth: Auth): Any? {
        val api = owner.apiFactory.getApi(auth.env)
        val headers = ImageShadowUtils.singletonMapOf(auth.credentials)
        
        // The cursor is passed through unchanged, so the caller drives paging by supplying it.
        val result = api.getPatientEvents(
            headers,
            patientId,
            40,
            "creation_date:desc",
            "TimeframeNotificationPublished,PatientGoalOverdue,PatientAlignersModifiedByPatient,SupportSentMessageAboutPatient",
            cursor
        )
        
        return result.toEventPage(params.accountId)
    }
}
