package app.db

import app.capture.Anchor
import app.capture.ProtocolVersion

/**
 * Data class, so equals, hashCode and copy cover every field here; adding a field changes which
 * stored patients compare equal.
 */
data class DBRemotePatient(
    val persistenceId: Int?,
    val userId: Int,
    val id: Int,
    val profileId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatar: String?,
    val isMatchingAuthorized: Boolean,
    val monitoring: DBMonitoring?,
    val pushNotificationHour: Int?,
    val doctor: DoctorInfo?,
    val currentAlignerNumber: Int?,
    val totalAlignerNumber: Int?,
    val practice: Practice?,
    val linkedWithCandidPractice: Boolean,
    val scanProcessVersion: ProtocolVersion,
    val alignerOrder: Anchor?,
    val hasAdapter: Boolean,
    val hasScanbox: Boolean,
    val birthdate: Long?,
    val phoneNumber: String?,
)
