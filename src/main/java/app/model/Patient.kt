package app.model

import app.capture.Anchor
import app.capture.ProtocolVersion
import app.capture.ScanModeConfig
import app.capture.ScanType as CaptureScanType
import app.equipment.Equipment
import app.domain.user.Matching
import java.util.Date

data class Patient constructor(
        val userId: Int,
        val persistenceId: Int?,
        val profileId: String,
        val backingAccount: Patient3,
        val monitoring: Monitoring?,
        val firstName: String,
        val lastName: String,
        val fullName: String,
        val email: String?,
        val avatar: String?,
        val messages: MessagesInfo?,
        val matching: Matching?,
        val beforeAfterInfo: BeforeAfterInfo?,
        val isMatchingAuthorized: Boolean,
        val hasRatedTheApp: Boolean,
        val hasLoadedJournalOnce: Boolean = false,
        val doctorFirstName: String,
        val doctorLastName: String,
        val doctorFullName: String,
        val doctorUserId: Int?,
        val doctorDsoId: Int?,
        val isAllowedDirectMessaging: Boolean,
        val pushNotificationHour: Int?,
        val lastJournalUpdateDate: Date?,
        val currentAlignerNumber: Int?,
        val totalAlignerNumber: Int?,
        val hasScanbox: Boolean = false,
        val scanProcessVersion: ProtocolVersion,
        val dontShowTuto: Boolean = false,
        val scanModeConfig: ScanModeConfig?,
        val forcePhotoMode: Boolean = false,
        val practice: app.model.Practice?,
        val lastAppointmentUpdateDate: Date?,

        val id: Int,
        val lastPlanningUpdateDate: Date?,
        val lastMessageOpenedDate: Date?,
        val lastPhotosetUpdatedDate: Date?,
        val advancedScanMode: Boolean = false,
        val teethPreviewVisibility: Int,
        val billing: Billing?,
        val gatewayId: String?,
        val onboardingShown: Boolean,
        val forceGoNextScan: Boolean,
        val numGuardians: Int,
        val birthdate: Date?,
        val phoneNumber: String?,

        val lastScanStartedDate: Date?,
        val linkedWithCandidPractice: Boolean,
        val notifyEvent: Boolean,
        val alignerOrder: Anchor?,
        val hasAdapter: Boolean
) {

    // Pairs the patient's id with the backing account's id, so the same patient reached through
    // different accounts gets different keys.
    val cacheKey = PatientIdentity(userId, backingAccount.accountId)

    // Null when photo mode is off and there is no scan mode config.
    val scanType: CaptureScanType?
        get() = if (shouldUsePhotoMode()) CaptureScanType.PHOTO else scanModeConfig?.scanType

    // Forced photo mode only applies while the backing account is unregistered.
    fun shouldUsePhotoMode(): Boolean {
        return forcePhotoMode && !backingAccount.isRegistered
    }

    // Unlike data-class equals, this checks only the two ids and the credential value, so matching
    // ids with different credentials are not the same patient.
    fun isSamePatient(other: Patient): Boolean {
        return userId == other.userId && backingAccount.accountId == other.backingAccount.accountId
                && backingAccount.kind.credentials.title == other.backingAccount.kind.credentials.title
    }

    // Both the practice and the patient must be on Version2; a null practice gives false.
    fun isScanVersion2() : Boolean {
        return practice?.scanProcessVersion == ProtocolVersion.Version2 && this.scanProcessVersion == ProtocolVersion.Version2
    }

    // A null monitoring or product looks up the null key first. Falls back to PHOTO_FULL, then an
    // empty list.
    fun findPhotos(map: Map<ScanType?, List<Any>>): List<Any> {
        return map[this.monitoring?.product?.name] ?: map[ScanType.PHOTO_FULL] ?: listOf()
    }

    fun isScanboxPro(): Boolean {
        return scanModeConfig?.equipment == Equipment.ScanboxPro && isScanVersion2()
    }
}
