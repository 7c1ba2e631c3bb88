/*
 * Loads one patient together with its account through scanDao and returns null if there is none.
 * Otherwise it builds the patient with toUserModel and fromCacheItem, using the repository's mode
 * and mapping.
 */
package app.account

import app.util3.fromCacheItem
import app.util3.toUserModel
import app.model.Patient

class PatientRecordLoader(
    private val repository: PatientLocalRepository,
    private val accountId: Int,
    private val patientId: Int
) {
    fun load(): Patient? = repository.scanDao.getPatientAndAccount(patientId, accountId)?.let {
        val account = it.account.toUserModel()
        fromCacheItem(it.patient, account, repository.mode, repository.mapping)
    }
}
