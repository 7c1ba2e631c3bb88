package app.db

import app.capture.ProtocolVersion

/**
 * Refers to its patient by patientPersistenceId; equality also compares the nested capture and
 * config.
 */
data class DBScan(
    val persistenceId: Int?,
    val patientPersistenceId: Int,
    val message: String?,
    val dueDate: Long,
    val photosetId: String?,
    val timeOutMillis: Long,
    val monitoringProtocolId: Int,
    val revisionProtocolId: Int,
    val expirationDate: Long?,
    val currentAlignerNumber: Int?,
    val capture: DBScanCapture?,
    val config: DBScanConfig?,
    val advanceMode: Boolean,
    val patientComment: String?,
    val type: String,
    val createdByPatient: Boolean,
    val scanProcessVersion: ProtocolVersion,
    val hasAdapter: Boolean,
)
