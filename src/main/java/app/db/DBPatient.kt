/*
 * Immutable snapshot of one patient: identity and contact details, owning account, app
 * preferences, aligner progress, and nested records for monitoring, messages, matching, billing,
 * doctor and practice. Every property is a @JvmField, so Java callers read plain public fields
 * instead of getters, and data-class equality compares all of them.
 */
package app.db

import app.capture.Anchor
import app.capture.ProtocolVersion

/**
 * Of the identifiers, only persistenceId is nullable, so id, userId and accountPersistenceId must
 * always be supplied. The last-update, birthdate and last-scan timestamps are nullable Longs, and
 * because every property is val, any change produces a new instance through the generated copy().
 */
data class DBPatient(
    @JvmField val persistenceId: Int?,
    @JvmField val userId: Int,
    @JvmField val id: Int,
    @JvmField val profileId: String,
    @JvmField val firstName: String,
    @JvmField val lastName: String,
    @JvmField val fullName: String,
    @JvmField val email: String,
    @JvmField val accountPersistenceId: Int,
    @JvmField val avatar: String?,
    @JvmField val isMatchingAuthorized: Boolean,
    @JvmField val hasRatedApp: Boolean,
    @JvmField val dontShowTuto: Boolean,
    @JvmField val hasLoadedJournalOnce: Boolean,
    @JvmField val pushNotificationHour: Int?,
    @JvmField val journalLastUpdateDate: Long?,
    @JvmField val currentAlignerNumber: Int?,
    @JvmField val totalAlignerNumber: Int?,
    @JvmField val hasScanbox: Boolean,
    @JvmField val monitoring: DBMonitoring?,
    @JvmField val messageInfo: DBMessagesInfo?,
    @JvmField val matching: DBMatching?,
    @JvmField val beforeAfterInfo: DBBeforeAfter?,
    @JvmField val doctor: DoctorInfo?,
    @JvmField val config: DBScanConfig?,
    @JvmField val forcePhotoMode: Boolean,
    @JvmField val practice: Practice?,
    @JvmField val appointmentLastUpdateDate: Long?,
    @JvmField val planningLastUpdateDate: Long?,
    @JvmField val messageLastOpenedDate: Long?,
    @JvmField val photosetLastUpdateDate: Long?,
    @JvmField val advancedScanMode: Boolean,
    @JvmField val scanProcessVersion: ProtocolVersion,
    @JvmField val billing: DBBilling?,
    @JvmField val gatewayId: String?,
    @JvmField val onboardingShown: Boolean,
    @JvmField val forceNextGo: Boolean,
    @JvmField val numGuardians: Int,
    @JvmField val birthdate: Long?,
    @JvmField val phoneNumber: String?,
    @JvmField val lastScanStartedDate: Long?,
    @JvmField val linkedWithCandidPractice: Boolean,
    @JvmField val notifyEvent: Boolean,
    @JvmField val alignerOrder: Anchor?,
    @JvmField val teethPreviewVisibility: Int,
    @JvmField val hasAdapter : Boolean
)
