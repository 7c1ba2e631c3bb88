package app.events

import agenda.item.PatientItem

/** Opens the patient of a patient row of a list. */
data class GoToPatient2(val patient: PatientItem)
