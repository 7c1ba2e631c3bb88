package app.viewmodel

import app.model.Patient3
import app.scan4.Severity
import app.storage.CancelResult
import app.sync.EventSyncRepository

/**
 * Syncs the unread counts of the given severities: the repository takes them by name, the names
 * AppVersionProvider picks the dashboard column by (as EventSyncPaging's submitEvents maps them).
 */
suspend fun EventSyncRepository.syncEvents(patient: Patient3, severities: List<Severity>): CancelResult =
    syncEvents(patient, severities.map { it.name })
