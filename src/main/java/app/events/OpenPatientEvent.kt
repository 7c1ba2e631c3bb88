package app.events

import app.model.Patient

/** A patient row of the patient list was tapped: the host screen opens that patient. */
class OpenPatientEvent(val patient: Patient)
