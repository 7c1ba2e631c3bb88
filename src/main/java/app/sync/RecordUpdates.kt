package app.sync

import app.model.Patient
import java.util.Date

/**
 * Patient updates handed to AccountSyncManager.updateRecord (StatusLoadCoroutine).
 */
object RecordUpdates {

    /** Stamps the appointment sync time of the patient with now. */
    val SET_LAST_SYNC_NOW: (Patient) -> Patient? = { it.copy(lastAppointmentUpdateDate = Date()) }
}
