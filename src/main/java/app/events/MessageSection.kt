/*
 * Exposes its message fields to Java directly through @JvmField, without getters; message and
 * cancelMessage may be null.
 */
package app.events

data class MessageSection internal constructor(@JvmField val message: String?, @JvmField val doctorLastName: String, @JvmField val isMessageFromPatient: Boolean, @JvmField val cancelMessage: String?)
