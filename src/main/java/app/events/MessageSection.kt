package app.events

/**
 * doctorLastName is required, while message and cancelMessage may each be null.
 */
data class MessageSection internal constructor(val message: String?, val doctorLastName: String, val isMessageFromPatient: Boolean, val cancelMessage: String?)
