package app.model

/**
 * Who a patient's conversation on the message screen is with, as its header shows it: the patient's
 * own conversation with the practice ([isFollowUp] false: a named dentist, [DentistType], or the
 * practice, [PracticeType]), or a conversation followed from another account ([FollowUpType]).
 */
sealed class ConversationType(@JvmField val isFollowUp: Boolean)

/** The patient's own conversation, with the dentist named [dentistName]. */
class DentistType(@JvmField val dentistName: String) : ConversationType(false)

/** The patient's own conversation, no dentist named: the practice. */
object PracticeType : ConversationType(false)

/** A patient followed from another account (a guardian's): the patient is named in the header. */
object FollowUpType : ConversationType(true)
