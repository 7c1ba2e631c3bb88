package app.account

import app.mapper.toApp
import app.model.Patient

class PatientRecordLoader(
    private val repository: PatientLocalRepository,
    private val accountId: Int,
    private val patientId: Int
) {
    /**
     * Returns null when no patient matches both ids. The account is mapped first because the
     * patient mapping takes it.
     */
    fun load(): Patient? = repository.scanDao.findPatientWithAccount(accountId, patientId)?.let {
        val account = it.dbAccount.toApp()
        it.dbPatient.toApp(account, repository.mode, repository.mapping)
    }
}
