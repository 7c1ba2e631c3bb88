/*
 * Holds a remote patient's stored profile: ids, name and contact details, monitoring, doctor and
 * practice links, aligner progress, scan protocol version, and equipment and authorization flags.
 * persistenceId may be null, but userId, id and profileId are required. Birthdate, phone number
 * and most linked details are optional.
 */
package app.db

import app.capture.Anchor
import app.capture.ProtocolVersion

data class DBRemotePatient(
    @JvmField val persistenceId: Int?,
    @JvmField val userId: Int,
    @JvmField val id: Int,
    @JvmField val profileId: String,
    @JvmField val firstName: String,
    @JvmField val lastName: String,
    @JvmField val email: String,
    @JvmField val avatar: String?,
    @JvmField val isMatchingAuthorized: Boolean,
    @JvmField val monitoring: DBMonitoring?,
    @JvmField val pushNotificationHour: Int?,
    @JvmField val doctor: DoctorInfo?,
    @JvmField val currentAlignerNumber: Int?,
    @JvmField val totalAlignerNumber: Int?,
    @JvmField val practice: Practice?,
    @JvmField val linkedWithCandidPractice: Boolean,
    @JvmField val scanProcessVersion: ProtocolVersion,
    @JvmField val alignerOrder: Anchor?,
    @JvmField val hasAdapter: Boolean,
    @JvmField val hasScanbox: Boolean,
    @JvmField val birthdate: Long?,
    @JvmField val phoneNumber: String?,
)
