package app.events

/**
 * Patient card event: the practitioner chose the documents sheet's other option, a training scan
 * launched from the patient card.
 */
object HostStageContinuation
