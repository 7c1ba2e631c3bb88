package app.events

/**
 * Patient card event: the practitioner chose to take an additional scan for the shown patient
 * (the documents sheet's scan option, offered while the patient's monitoring is active).
 */
object AdditionalScanOwner
