package app.account

import app.model.Patient
import app.util3.toCacheItem
import java.util.concurrent.Callable

/**
 * Body of PatientLocalRepository.savePatient, run by RefreshSlotsTask inside one transaction:
 * writes the patient row (the patient insert replaces a row with the same key) and returns the
 * patient with the persistence id the row was stored under. RefreshSlotsTask hands on the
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
        // A stored patient is updated in place: the insert's REPLACE would delete the row first, and
        // with it (ON DELETE CASCADE) the patient's scans and steps.
        val stored = patient.persistenceId
        if (stored != null && repository.patientDao.accountEntityAdapter.handle(toCacheItem(patient)) > 0) return patient
        val rowId = adapter.insertAndReturnId(toCacheItem(patient))
        return patient.copy(persistenceId = rowId.toInt())
    }
}
