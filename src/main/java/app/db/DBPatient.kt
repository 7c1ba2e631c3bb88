package app.db

import app.capture.Anchor
import app.capture.ProtocolVersion

/**
 * persistenceId may be null, but userId, id and accountPersistenceId may not. fullName is stored
 * apart from firstName and lastName, and nothing here keeps them in step. Equality covers every
 * field, nested ones included, so change one field through copy().
 */
data class DBPatient(
    val persistenceId: Int?,
    val userId: Int,
    val id: Int,
    val profileId: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val email: String,
    val accountPersistenceId: Int,
    val avatar: String?,
    val isMatchingAuthorized: Boolean,
    val hasRatedApp: Boolean,
    val dontShowTuto: Boolean,
    val hasLoadedJournalOnce: Boolean,
    val pushNotificationHour: Int?,
    val journalLastUpdateDate: Long?,
    val currentAlignerNumber: Int?,
    val totalAlignerNumber: Int?,
    val hasScanbox: Boolean,
    val monitoring: DBMonitoring?,
    val messageInfo: DBMessagesInfo?,
    val matching: DBMatching?,
    val beforeAfterInfo: DBBeforeAfter?,
    val doctor: DoctorInfo?,
    val config: DBScanConfig?,
    val forcePhotoMode: Boolean,
    val practice: Practice?,
    val appointmentLastUpdateDate: Long?,
    val planningLastUpdateDate: Long?,
    val messageLastOpenedDate: Long?,
    val photosetLastUpdateDate: Long?,
    val advancedScanMode: Boolean,
    val scanProcessVersion: ProtocolVersion,
    val billing: DBBilling?,
    val gatewayId: String?,
    val onboardingShown: Boolean,
    val forceNextGo: Boolean,
    val numGuardians: Int,
    val birthdate: Long?,
    val phoneNumber: String?,
    val lastScanStartedDate: Long?,
    val linkedWithCandidPractice: Boolean,
    val notifyEvent: Boolean,
    val alignerOrder: Anchor?,
    val teethPreviewVisibility: Int,
    val hasAdapter : Boolean
)
