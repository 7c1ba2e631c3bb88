/*
 * Holds one patient's profile, care team, scan settings and sync dates as an immutable data class
 * that wraps the Patient3 account it came from. A record-based secondary constructor fills every
 * field the record lacks with null, false, zero or empty text. The derived helpers read the scan
 * settings and the practice together: photo mode depends on the backing account, and the Version2
 * checks require both the patient and the practice to agree. Identity comes from two places:
 * cacheKey and isSamePatient use the user id plus the backing account, while data-class equality
 * compares every constructor field.
 */
package app.model

import app.capture.Anchor
import app.capture.ProtocolVersion
import app.capture.ScanModeConfig
import app.capture.ScanType as CaptureScanType
import app.equipment.Equipment
import app.domain.user.Matching
import java.util.Date

/**
 * Because this is a data class, equals, hashCode and copy cover every primary-constructor
 * property, including the Date fields, so two snapshots of one patient with different sync dates
 * are not equal. Callers may omit the Boolean flags that have defaults.
 */
data class Patient constructor(
        @JvmField val userId: Int,
        @JvmField val persistenceId: Int?,
        @JvmField val profileId: String,
        @JvmField val backingAccount: Patient3,
        @JvmField val monitoring: Monitoring?,
        @JvmField val firstName: String,
        @JvmField val lastName: String,
        @JvmField val fullName: String,
        @JvmField val email: String?,
        @JvmField val avatar: String?,
        @JvmField val messages: MessagesInfo?,
        @JvmField val matching: Matching?,
        @JvmField val beforeAfterInfo: BeforeAfterInfo?,
        @JvmField val isMatchingAuthorized: Boolean,
        @JvmField val hasRatedTheApp: Boolean,
        @JvmField val hasLoadedJournalOnce: Boolean = false,
        @JvmField val doctorFirstName: String,
        @JvmField val doctorLastName: String,
        @JvmField val doctorFullName: String,
        @JvmField val doctorUserId: Int?,
        @JvmField val doctorDsoId: Int?,
        @JvmField val isAllowedDirectMessaging: Boolean,
        @JvmField val pushNotificationHour: Int?,
        @JvmField val lastJournalUpdateDate: Date?,
        @JvmField val currentAlignerNumber: Int?,
        @JvmField val totalAlignerNumber: Int?,
        @JvmField val hasScanbox: Boolean = false,
        @JvmField val scanProcessVersion: ProtocolVersion,
        @JvmField val dontShowTuto: Boolean = false,
        @JvmField val scanModeConfig: ScanModeConfig?,
        @JvmField val forcePhotoMode: Boolean = false,
        @JvmField val practice: app.model.Practice?,
        @JvmField val lastAppointmentUpdateDate: Date?,

        @JvmField val id: Int,
        @JvmField val lastPlanningUpdateDate: Date?,
        @JvmField val lastMessageOpenedDate: Date?,
        @JvmField val lastPhotosetUpdatedDate: Date?,
        @JvmField val advancedScanMode: Boolean = false,
        @JvmField val teethPreviewVisibility: Int,
        @JvmField val billing: Billing?,
        @JvmField val gatewayId: String?,
        @JvmField val onboardingShown: Boolean,
        @JvmField val forceGoNextScan: Boolean,
        @JvmField val numGuardians: Int,
        @JvmField val birthdate: Date?,
        @JvmField val phoneNumber: String?,

        @JvmField val lastScanStartedDate: Date?,
        @JvmField val linkedWithCandidPractice: Boolean,
        @JvmField val notifyEvent: Boolean,
        @JvmField val alignerOrder: Anchor?,
        @JvmField val hasAdapter: Boolean
) {

    /**
     * A patient built from a server record (AccountSyncManager.fetchRecordDetails). The record has no
     * user id apart from its persistence id, and no doctor, aligner, billing or journal data; this
     * model keeps no practice contact, scan counts, scan settings, status or timezone, so those
     * values are not kept.
     */
    constructor(
        persistenceId: Int?, userId: Int?, firstName: String, backingAccount: Patient3, monitoring: Monitoring?,
        email: String?, lastName: String, fullName: String, phone: String?, avatar: String?, practice: Practice?,
        practiceName: String?, practiceEmail: String?, practicePhone: String?, profileId: String, scanCount: Int,
        missedScanCount: Int, scanVersion: ProtocolVersion, scanModeConfig: ScanModeConfig?, scanSettings: model.ScanSettings,
        legacyId: Int?, appVersion: Int, isLoaded: Boolean, isActive: Boolean, status: String?, createdAt: Date?,
        timezone: String?, canScan: Boolean, canChat: Boolean, deviceProfile: Anchor?, isAllowedDirectMessaging: Boolean
    ) : this(
        userId = userId ?: persistenceId ?: 0, persistenceId = persistenceId, profileId = profileId,
        backingAccount = backingAccount, monitoring = monitoring, firstName = firstName, lastName = lastName,
        fullName = fullName, email = email, avatar = avatar, messages = null, matching = null, beforeAfterInfo = null,
        isMatchingAuthorized = false, hasRatedTheApp = false, doctorFirstName = "",
        doctorLastName = "", doctorFullName = "", doctorUserId = null, doctorDsoId = null,
        isAllowedDirectMessaging = isAllowedDirectMessaging, pushNotificationHour = null, lastJournalUpdateDate = null,
        currentAlignerNumber = null, totalAlignerNumber = null, scanProcessVersion = scanVersion,
        scanModeConfig = scanModeConfig, practice = practice, lastAppointmentUpdateDate = null,
        id = persistenceId ?: 0, lastPlanningUpdateDate = null, lastMessageOpenedDate = null,
        lastPhotosetUpdatedDate = null, teethPreviewVisibility = 0, billing = null, gatewayId = null,
        onboardingShown = false, forceGoNextScan = false, numGuardians = 0, birthdate = null, phoneNumber = phone,
        lastScanStartedDate = null, linkedWithCandidPractice = false, notifyEvent = false, alignerOrder = deviceProfile,
        hasAdapter = false
    )

    // Declared in the body rather than the constructor, so data-class equals, hashCode and copy
    // ignore it; copy recomputes it from the new userId and backing account.
    @JvmField val cacheKey = PatientIdentity(userId, backingAccount.accountId)

    // Photo mode takes priority over the configured mode. Without photo mode and with no
    // scanModeConfig, the result is null.
    val scanType: CaptureScanType?
        get() = if (shouldUsePhotoMode()) CaptureScanType.PHOTO else scanModeConfig?.scanType

    // Forcing photo mode only takes effect for an unregistered backing account. For example,
    // forcePhotoMode true with isRegistered true gives false.
    fun shouldUsePhotoMode(): Boolean {
        return forcePhotoMode && !backingAccount.isRegistered
    }

    // This is looser than data-class equals, which compares every field. Two patients match when
    // they share the user id, the account id and the title of the account kind's credentials, even
    // if their profile data differs.
    fun isSamePatient(other: Patient): Boolean {
        return userId == other.userId && backingAccount.accountId == other.backingAccount.accountId
                && backingAccount.kind.credentials.title == other.backingAccount.kind.credentials.title
    }

    // Both sides must be on Version2. A null practice makes this false, even when the patient's
    // own version is Version2.
    fun isScanVersion2() : Boolean {
        return practice?.scanProcessVersion == ProtocolVersion.Version2 && this.scanProcessVersion == ProtocolVersion.Version2
    }

    /** The form the planning loader calls: the patient is on the new (Version2) scan protocol, as [isScanVersion2]. */
    fun hasNewProtocol(): Boolean = isScanVersion2()

    /** The form the planning loader calls: [scanType]. */
    fun scanType(): CaptureScanType? = scanType

    // The lookup runs in order: the monitoring product's name as key, then PHOTO_FULL, then an
    // empty list. When monitoring or its product is null, the first lookup uses the null key,
    // which the nullable key type allows.
    fun findPhotos(map: Map<ScanType?, List<Any>>): List<Any> {
        return map[this.monitoring?.product?.name] ?: map[ScanType.PHOTO_FULL] ?: listOf()
    }

    // Scanbox Pro equipment counts only under the Version2 protocol on both patient and practice,
    // as isScanVersion2 checks.
    fun isScanboxPro(): Boolean {
        return scanModeConfig?.equipment == Equipment.ScanboxPro && isScanVersion2()
    }
}
