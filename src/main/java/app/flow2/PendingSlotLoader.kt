/*
 * Looks up an account record by a PatientIdentity built from pageSize and the connection's
 * accountId. Only a found record launches ActivityDisplayJob when the activity is started; null
 * does nothing.
 */
package app.flow2

import app.model.PatientIdentity
import app.sync.AccountSyncManager
import app.ui3.BaseActivity2

class PendingSlotLoader(
  private val owner: GuardianPatientListPresenter,
  private val pageSize: Int,
) {
  @Suppress("EXPERIMENTAL_API_USAGE")
  suspend operator fun invoke() {
    val repository = owner.accountSync

    val tracker = PatientIdentity(pageSize, owner.fetchConnection().accountId)

    val patient = (repository as AccountSyncManager).fetchRecord(tracker)
    if (patient != null) {
      (owner.scope as BaseActivity2).launchWhenStarted(ActivityDisplayJob(owner, patient))
    }
  }
}
