/*
 * Fetches the unresolved-notification count for the signed-in user. The API call depends on the
 * account subtype, and each call passes a different scope id.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.PracticeEmployeeRecord
import app.network2.IdList

class FetchNotificationCount(
  private val userId: String,
  private val account: Patient4,
  private val repository: ConnectedApiRepository
) {
  suspend fun invoke(auth: Auth): Int {
    // All three branches pass the same comma-separated event-type filter and userId. Doctor is
    // scoped by roleId, a practice employee by all practiceIds wrapped in IdList, and a DSO
    // employee by dsoId. Any other subtype throws IllegalStateException through error().
    return when (account){
      is  Doctor -> repository.createApi(account).countDoctorUnresolvedByLevel(
          singletonMapOf(auth.credentials),
          account.roleId,
          "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished",
          userId
      ).count.toInt()
      is PracticeEmployeeRecord ->  repository.createApi(account).countPracticeUnresolvedActionRequiredByLevel(singletonMapOf(auth.credentials),IdList(account.practiceIds),"ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished",userId).count.toInt()
      is DSOEmployeeAccount2 -> repository.createApi(account).countDsoUnresolvedByLevel(singletonMapOf(auth.credentials),account.dsoId, "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished", userId).count.toInt()
      else -> error("not know account type :"+account)
    }

  }
}
