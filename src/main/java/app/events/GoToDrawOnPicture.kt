/*
 * A LoadingState with the same four fields as DisplayCompare, yet never equal to a DisplayCompare.
 */
package app.events

data class GoToDrawOnPicture(
    val accountUserId: Int,
    val scanId: Int,
    val patientId: Int,
    val angle: String,
) : LoadingState()
