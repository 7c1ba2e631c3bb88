/*
 * Carries an appointment status code, an optional throwable and a booked flag. Its string form
 * replaces the numeric code with a label.
 */
package app.storage

data class AppointmentStatus
(
    val status:Int,
    val throwable: Throwable?,
    val hasBookedAppt:Boolean
)
{
    override fun toString():String
    {
        return buildString{
            append("AppointmentStatus(status=")
            // Codes 1 to 5 map to fixed labels, and any other code prints as the text null.
            append(when (status)
            {
                1 -> { "Success" }
                2 -> { "HistoryFailure" }
                3 -> { "NextFailure" }
                4 -> { "ComfortFailure" }
                5 -> { "NoNext" }
                else ->{"null"}
            })
            append(", throwable=")
            append(throwable)
            append(", hasBookedAppt=")
            append(hasBookedAppt)
            append(")")
        }
    }
}
