package app.viewmodel

/**
 * Delegates entirely to reset(); nothing else happens here.
 */
private suspend fun MessageDoctorViewModel.refresh() {
    reset()
}
