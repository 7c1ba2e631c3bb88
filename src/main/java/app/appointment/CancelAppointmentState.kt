package app.appointment

/** Result of cancelling an appointment, as the appointments screen shows it in its dialog. */
enum class CancelAppointmentState {
    Idle,
    Success,
    Failure,
}
