/*
 * Once a patient is found and its account is not archived, tries to load the account's documents.
 * When any exist, it starts RegulatoryActivity with the account user's navigation id. A Logout
 * result logs the presenter out instead.
 */
package app.flow2

import android.content.Intent
import app.storage.CancelResult
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import app.dispatch6.IntentExtras

/** Opens the regulatory screen when there are documents for the account. */
class HomeRegulatoryContinuation(private val presenter: HomePresenter) {
        suspend fun run() {
            val patient = presenter.fetchPatient() ?: return

            if (patient.backingAccount.isArchived) {
                return
            }

            val repository = presenter.settingsStore
            // The same connection id keys both the document load and the later fetch.
            val sid = presenter.connectionId
            // Only Success goes on to fetch documents, and an empty list opens nothing. Any result
            // other than Success or Logout ends the run with nothing shown.
            when (repository.loadDocument(sid)) {
                CancelResult.Success -> {
                    val receipt = repository.fetchAccountDocuments(sid)
                    if (receipt.isNotEmpty()) {
                        val activity = presenter.view as HomeActivity
                        val loc = activity.patientIdentity.accountUserId
                        val extras = IntentExtrasAction(false, null, 0)
                        val intent = Intent(activity, RegulatoryActivity::class.java)
                        IntentExtras.putNavigationId(loc, intent)
                        extras.invoke(intent)
                        activity.startActivity(intent)
                    }
                }
                CancelResult.Logout -> presenter.logout()
                else -> Unit
            }
        }
    }
