package app.flow2

import app.model.ConversationType
import app.model.DentistType
import app.model.FollowUpType
import app.model.MessagesInfo
import app.model.Patient
import app.model.PracticeType
import app.model.RemoteImage
import app.util3.ImageLoader
import ui.widgets.AvatarHolder

/*
 * What the message screen's header (MessageBindCoroutine) reads of its patient.
 */

/**
 * A patient reached through an account that is not the patient's own (its user id differs from the
 * account's) is followed up; otherwise the conversation is the patient's own, with its doctor when
 * one is named.
 */
val Patient.patientType: ConversationType
    get() = when {
        userId != backingAccount.accountId -> FollowUpType
        doctorFullName.isNotBlank() -> DentistType(doctorFullName)
        else -> PracticeType
    }

/** The name the header shows: the patient's when followed up, else the dentist's. */
val Patient.patient: String
    get() = when (val type = patientType) {
        is DentistType -> type.dentistName
        else -> fullName
    }

/** The second part of a followed-up patient's header: the patient's practice (empty without one). */
val Patient.treatment: String
    get() = practice?.name.orEmpty()

/** The patient may write to the practice (direct messaging allowed): the composer is shown. */
val Patient.visibleDentist: Boolean
    get() = isAllowedDirectMessaging

/** The patient's avatar (a remote picture with its account's auth); without one, [placeholderRes]. */
fun ImageLoader.load(holder: AvatarHolder, patient: Patient, placeholderRes: Int?) {
    load(holder, patient.avatar?.let { RemoteImage(it, patient.backingAccount.kind) }, placeholderRes)
}

/**
 * The patient's conversation as the bind step (MessageBindCoroutine) checks it after the header is
 * bound: null when the patient record carries no message summary.
 */
val Patient.scanRequest: MessagesInfo?
    get() = messages

/** How many messages the conversation holds: 0 for a conversation not started yet (no list counts as none). */
val MessagesInfo.progress: Int
    get() = messages?.size ?: 0

/**
 * What the screens read of the patient's settings: the message screen when a message was sent
 * (MessageDisplayJob), the scan detail when it words a scan's state (ScanDetailViewModel).
 */
class MessageScreenSettings(
    /** The sent confirmation is brief (1 s instead of 4 s). */
    val quickAlerts: Boolean,
    /**
     * The monitoring gives go/no-go instructions live (Monitoring.isGoLive): a validated regular
     * scan without its instruction yet is then shown as still being analysed.
     */
    val featureEnabled: Boolean = false,
)

/** A patient who turned tutorials off gets brief confirmations. */
val Patient.settings: MessageScreenSettings
    get() = MessageScreenSettings(quickAlerts = dontShowTuto, featureEnabled = monitoring?.isGoLive == true)
