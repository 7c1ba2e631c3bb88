package app.account

import app.model.Patient
import app.util3.toCacheItem
import java.util.concurrent.Callable

/**
 * Body of PatientLocalRepository.savePatient, run by RefreshSlotsTask inside one transaction:
 * updates the stored row of the patient, or inserts a new one, and returns the patient with the
 * persistence id the row is stored under. RefreshSlotsTask hands on the
 * caller's flag; nothing in the callers shows what it selects, so both values write the same row.
 */
class SavePatientCallable(
    private val patient: Patient,
    private val flag: Boolean,
    private val repository: PatientLocalRepository,
) : Callable<Patient> {
    override fun call(): Patient {
        @Suppress("UNCHECKED_CAST")
        val adapter = repository.patientDao.patientInsertionAdapter as androidx.room.EntityInsertionAdapter<Any>
        // A patient already stored (under its persistence id, or as the same user of the same
        // account) is updated in place: replacing its row would drop the rows that reference it
        // (its messages, ON DELETE CASCADE) and store it under a new persistence id.
        val storedId = patient.persistenceId
            ?: repository.scanDao.getPatientAndAccount(patient.userId, patient.backingAccount.accountId)?.patient?.persistenceId
        if (storedId != null) {
            val stored = patient.copy(persistenceId = storedId)
            @Suppress("UNCHECKED_CAST")
            val updater = repository.patientDao.accountEntityAdapter as androidx.room.EntityDeletionOrUpdateAdapter<Any>
            if (updater.handle(toCacheItem(stored)) > 0) return stored
        }
        val rowId = adapter.insertAndReturnId(toCacheItem(patient))
        return patient.copy(persistenceId = rowId.toInt())
    }
}
