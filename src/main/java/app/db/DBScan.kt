/*
 * Describes one scan of a patient, linked through patientPersistenceId. It holds its due and
 * expiration times as Long values, its protocol ids and aligner number, optional capture progress
 * and config, and the protocol version. DbScanWithSteps embeds it and attaches steps by its
 * persistenceId.
 */
package app.db

import app.capture.ProtocolVersion

data class DBScan(
    @JvmField val persistenceId: Int?,
    @JvmField val patientPersistenceId: Int,
    @JvmField val message: String?,
    @JvmField val dueDate: Long,
    @JvmField val photosetId: String?,
    @JvmField val timeOutMillis: Long,
    @JvmField val monitoringProtocolId: Int,
    @JvmField val revisionProtocolId: Int,
    @JvmField val expirationDate: Long?,
    @JvmField val currentAlignerNumber: Int?,
    @JvmField val capture: DBScanCapture?,
    @JvmField val config: DBScanConfig?,
    @JvmField val advanceMode: Boolean,
    @JvmField val patientComment: String?,
    @JvmField val type: String,
    @JvmField val createdByPatient: Boolean,
    @JvmField val scanProcessVersion: ProtocolVersion,
    @JvmField val hasAdapter: Boolean,
)
