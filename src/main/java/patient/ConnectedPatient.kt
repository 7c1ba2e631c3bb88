package patient

import app.model.PatientIdentity

/** The patient a screen is connected to. */
typealias ConnectedPatient = PatientIdentity
