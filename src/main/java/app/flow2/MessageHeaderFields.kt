package app.flow2

import app.model.ConversationType
import app.model.DentistType
import app.model.FollowUpType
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
