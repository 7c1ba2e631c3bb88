package app.viewmodel

/** Loads the Feedback contact list state. */
internal suspend fun ContactListViewModel.mailFeedbackLoader() {
    // With no patient record this returns early and no contact state loads.
    val kind = fetchPatient().let { patientRecord ->
        if (patientRecord == null) return
        useCase.getContact(patientRecord.kind.env.name)
    }.mailFeedback
    loadContactState(kind)
}
