/*
 * Counts unresolved notifications for the current account and picks the count endpoint from the
 * account's type. Doctors are queried by role id, practice employees by their practice id list,
 * and DSO employees by DSO id. Each call passes the credentials wrapped by singletonMapOf, the
 * same fixed list of notification type names, and the event kinds joined into a comma list and
 * formatted.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.PracticeEmployeeRecord
import app.network2.PracticeIdList
import app.util3.ImageShadowUtils

class NotificationCountLoader(
    private val account: Account2,
    private val provider: ConnectedApiRepository,
) {

    suspend operator fun invoke(auth: Auth): Int {
        val value = ImageShadowUtils.singletonMapOf(auth.credentials)
        // Binding the property to a local lets each branch smart-cast it to its subtype. Any other
        // type ends in IllegalStateException.
        val count = when (val account = account) {
            is Doctor -> {
                val api = provider.get(account)
                api.countDoctorUnresolvedByLevel(
                    value,
                    account.roleId,
                    "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished",
                    EventKindFormatter.format(CollectionUtils.toCommaList(EventKinds.kinds))
                )
            }

            is PracticeEmployeeRecord -> {
                val api = provider.get(account)
                api.countPracticeUnresolvedActionRequiredByLevel(
                    value,
                    PracticeIdList(account.practiceIds),
                    "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished",
                    EventKindFormatter.format(CollectionUtils.toCommaList(EventKinds.kinds))
                )
            }

            is DSOEmployeeAccount2 -> {
                val api = provider.get(account)
                api.countDsoUnresolvedByLevel(
                    value, account.dsoId,
                    "ClinicalNotificationPublished,MessageSentToTeam,PatientAlignersModifiedByPatient,PatientGoalOverdue,SupportSentMessageAboutPatient,TimeframeNotificationPublished",
                    EventKindFormatter.format(CollectionUtils.toCommaList(EventKinds.kinds))
                )
            }

            else -> error("not know account type :$account")
        }
        // Only the count field of the response is returned.
        return count.count
    }
}
