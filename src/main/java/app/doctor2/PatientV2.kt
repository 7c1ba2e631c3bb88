/*
 * Immutable record of a patient: identity, contact details, aligner progress, equipment,
 * monitoring, and the assigned doctor and practice.
 */
package app.doctor2

import app.capture.Anchor
import app.capture.ProtocolVersion
import app.equipment.Equipment
import app.model.RemoteImage
import app.model.Monitoring
import java.util.Date

/**
 * Email, birthDate, phone, avatar, aligner counts, scanbox and alignerOrder may be null, while
 * doctor, practice and monitoring are always present.
 */
data class PatientV2(
    val accountId: Int,
    val id: Int,
    val firstname: String,
    val lastname: String,
    val fullname: String,
    val profileId: String,
    val email: String?,
    val birthDate: Date?,
    val phone: String?,
    val avatar: RemoteImage?,
    val numGuardians: Int,
    val pushNotificationHour: Int,
    val currentAlignerNumber: Int?,
    val totalAlignerNumber: Int?,
    val forceGo: Boolean,
    val isAppActivated: Boolean,
    val scanbox: Equipment?,
    val monitoring: Monitoring,
    val doctor: DoctorInfo,
    val practice: PracticeV2,
    val scanProcessVersion: ProtocolVersion,
    val alignerOrder: Anchor?,
    val hasAdapter: Boolean,
)
