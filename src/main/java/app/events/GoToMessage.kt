/*
 * A NavigationEvent carrying the scan, account user and patient ids with an angle.
 */
package app.events

data class GoToMessage(val scanId: Int, val accountUserId: Int, val patientId: Int, val angle: String) : NavigationEvent()
