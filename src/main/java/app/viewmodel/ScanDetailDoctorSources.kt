package app.viewmodel

// ScanDetailDoctorViewModel's ids under the names its start task (SaveResultLambda) reads: the
// constructor keeps the PATIENT_ID extra as eventType and the SCAN_ID extra as accountId.

/** The patient whose scan the screen shows (the PATIENT_ID extra). */
val ScanDetailDoctorViewModel.patientId: Int
    get() = eventType

/** The scan the screen shows (the SCAN_ID extra), the one the start task loads for the patient. */
val ScanDetailDoctorViewModel.label: Int
    get() = accountId
