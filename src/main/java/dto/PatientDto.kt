package dto

import app.capture.Anchor
import app.capture.ProtocolVersion
import app.model.ImageInfo
import com.h43.jalrarix.net.API
import model.ScanSettings
import java.util.Date

/**
 * A patient record as the server hands it (patient details, login): AccountSyncManager builds the
 * local Patient and its PatientProfile from it.
 */
data class PatientDto(
    val persistenceId: Int,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val email: String?,
    val phone: String?,
    val avatar: ImageInfo?,
    val practice: Practice,
    val scanSettings: ScanSettings,
    val monitoring: API.Patient.Monitoring?,
    val scanCount: Int,
    val missedScanCount: Int,
    val scanVersion: ProtocolVersion,
    val isActive: Boolean,
    val status: String?,
    val createdAt: Date?,
    val timezone: String?,
    val deviceProfile: Anchor?,
    val isAllowedDirectMessaging: Boolean
) {
    // The practice's contact details shown to the patient.
    data class Practice(val name: String?, val email: String?, val phone: String?)
}
