/*
 * Fetches the first page of patient events matching query, newest activity first, for the
 * account's scope.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.scan4.EventPage
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.PracticeEmployeeRecord
import app.network2.IdList

class FetchPatientPage(
    private val userId: String,
    private val query: String,
    private val account: Patient4,
    private val repository: ConnectedApiRepository
) {
  suspend fun invoke(auth: Auth): EventPage {
    val response = with(account) {
      when (this) {
        is Doctor -> repository.createApi(this).getDoctorEvents(singletonMapOf(auth.credentials), roleId, 40, "patient.activity:desc", this@FetchPatientPage.userId, query, "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished")
        is DSOEmployeeAccount2 -> repository.createApi(this).getDsoEventsByCursor(singletonMapOf(auth.credentials), dsoId, 40, "patient.activity:desc", null, query, "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished")
        is PracticeEmployeeRecord -> repository.createApi(this).getPracticeEventsByLevel(singletonMapOf(auth.credentials), IdList(practiceIds), 40, "patient.activity:desc", this@FetchPatientPage.userId, query, "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished")
        else -> error("not know account type :"+this)
      }
    }
   // accountId is attached to every event so the page stays linked to the account that loaded it.
   return response.toEventPage(account.accountId)
  }
}
