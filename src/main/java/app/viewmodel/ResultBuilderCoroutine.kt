/*
 * Gathers the account, the patient, the first list from accountsFlow and the session, then posts
 * them all in a GoToMail event.
 */
package app.viewmodel

import app.events.GoToMail
import app.model.GuardianAccount2
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import kotlinx.coroutines.flow.first

class ResultBuilderCoroutine(private val viewModel: OptionsViewModelImpl) {
    suspend fun run() {
        val account = viewModel.fetchRecords()
        val patient = viewModel.fetchRecord()
        val patients = viewModel.dataSource.accountsFlow.first() as List<*>
        val dso = viewModel.userSession
        // A missing patient counts as not linked (false).
        val isCandidDso = patient?.linkedWithCandidPractice ?: false
        // Guardian patients are looked up only for a GuardianAccount2, and any other account
        // passes null.
        val guardians = if (account is GuardianAccount2) {
            viewModel.dataSource.accountStore.getPatients(account) as List<*>
        } else null

        viewModel.postEvent(GoToMail(dso, patient, account, patients, isCandidDso, guardians))
    }
}
