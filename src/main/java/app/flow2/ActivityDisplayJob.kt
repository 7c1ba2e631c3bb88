/*
 * Shows a non-cancelable progress dialog on the guardian patient list, then pushes the given
 * patient into the account store, navigates to that patient and finally navigates home with the
 * patient's cache key. PendingSlotLoader launches it once the activity is started, and the scope
 * argument is unused.
 */
package app.flow2

import app.model.Patient
import app.sync.AccountSyncManager
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import kotlinx.coroutines.CoroutineScope
import ui.widgets.DialogBuilder

class ActivityDisplayJob(
  private val owner: GuardianPatientListPresenter,
  private val history: Patient,
) : suspend (CoroutineScope) -> Unit {

  @Suppress("EXPERIMENTAL_API_USAGE")
  override suspend operator fun invoke(scope: CoroutineScope) {
    val i = history
    val activity = owner
    // Throws ClassCastException if the presenter's scope is not this activity.
    val q = activity.scope as GuardianPatientListActivity
    with(q) {
      // The non-cancelable dialog is stored in session before show, so the activity keeps a
      // reference to it.
      val dialog = DialogBuilder(q).apply {
        progressVisible = true
        titleRes = 2132017846
        cancelable = false
      }.createDialog()

      this.session = dialog
      session?.show()
    }

    with(activity.patientRepository as AccountSyncManager) {
      accountStore.pushAccount(i)
      navigateToPatient(i)
    }

    (activity.scope as GuardianPatientListActivity)
      .navigateToHome(i.cacheKey, false)
  }
}
