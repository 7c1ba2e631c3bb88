/*
 * A LoadingState carrying the account user, scan and patient ids plus an angle string.
 */
package app.events

data class DisplayCompare internal constructor(
    val accountUserId: Int,
    val scanId: Int,
    val patientId: Int,
    val angle: String,
) : LoadingState()
