/*
 * Holds a push token, a name, optional contact details and a DSO flag.
 */
package app.messaging

data class ChatInformation(
    val pushNotifToken: String,
    val name: String,
    val email: String?,
    val phoneNumber: String?,
    val isCandidDso: Boolean
)
