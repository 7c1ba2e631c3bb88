package app.viewmodel

/** Loads the Support contact list state. */
internal suspend fun ContactListViewModel.mailSupportLoader() {
    // With no patient record this returns early and no contact state loads.
    val kind = fetchPatient().let { patientRecord ->
        if (patientRecord == null) return
        useCase.getContact(patientRecord.kind.env.name)
    }.mailSupport
    loadContactState(kind)
}
