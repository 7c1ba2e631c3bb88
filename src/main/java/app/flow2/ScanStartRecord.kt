package app.flow2

import app.model.Patient
import app.sync.AccountFieldAccessor
import java.util.Date

/**
 * The record update ObserveLoader makes when a scan screen starts (before the scan is observed):
 * the patient's lastScanStartedDate (stored as last_scan_started_date, written by nothing else)
 * is stamped with the current time.
 */
internal val AccountFieldAccessor.Companion.CONFIGURE: (Patient) -> Any?
    get() = { patient -> patient.copy(lastScanStartedDate = Date()) }
