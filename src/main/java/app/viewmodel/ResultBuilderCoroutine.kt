package app.viewmodel

import Vf.n0_2
import app.events.GoToMail
import app.model.GuardianAccount2
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl

class ResultBuilderCoroutine(private val viewModel: OptionsViewModelImpl) {
    suspend fun run() {
        val account = viewModel.fetchAccount()
        val patient = viewModel.fetchPatient()
        val patients = n0_2.r(viewModel.getDataSource().getPatientFlow()) as List<*>
        val dso = viewModel.userSession
        // A missing patient counts as not linked here, the opposite default to
        // OptionsStateCoroutine.
        val isCandidDso = patient?.linkedWithCandidPractice ?: false
        // Guardian details load only for guardian accounts; otherwise null is passed.
        val guardians = if (account is GuardianAccount2) {
            viewModel.getDataSource().getRecordStore().loadGuardianDetails(account) as List<*>
        } else null

        viewModel.postEvent(GoToMail(dso, patient, account, patients, isCandidDso, guardians))
    }
}
