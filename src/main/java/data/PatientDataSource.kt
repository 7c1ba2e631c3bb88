package data

import app.model.Patient
import app.storage.StorageConfig
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.Flow

/**
 * One patient's stored record (the presentation module builds one per lookup, with the patient):
 * changes emits it now and again after each refresh.
 */
class PatientDataSource(patient: Patient, override val kodein: Kodein) : KodeinAware {

    val changes: Flow<Patient> = (instance<StorageConfig>() as AccountSyncManager).observeRecords(patient.cacheKey, false)
}
