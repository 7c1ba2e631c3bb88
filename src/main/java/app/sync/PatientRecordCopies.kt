package app.sync

import app.model.Patient
import java.util.Date

// The patient record changes AccountFieldAccessor and AccountSyncManager make, under the names they
// give the patient's fields (the other two: app.sync.records).

/** The record's date stamp: the date the patient's last scan was started. */
internal fun Patient.copy(created: Date) = copy(lastScanStartedDate = created)

/** An inactive patient is no longer live in monitoring. */
internal fun Patient.copy(isActive: Boolean) = copy(monitoring = monitoring?.copy(isGoLive = isActive))
