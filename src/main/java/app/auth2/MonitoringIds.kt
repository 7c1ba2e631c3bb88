package app.auth2

import app.model.Patient
import app.model.Practice

/*
 * The appointment and balance gateway (dmgproxy) names the backend's patient and practice ids
 * "monitoring" ids (patient.monitoring.id, practice.monitoring.id); the loaders read them under
 * these names.
 */

internal val Patient.monitoringId: Int get() = id
internal val Patient.patientId: Int get() = id
internal val Patient.personId: Int get() = id
internal val Patient.appointmentId: Int get() = id

/** Appointments are booked at the patient's practice; a patient without one has none to book. */
internal val Practice?.monitoringId: Int get() = checkNotNull(this?.id) { "patient has no practice" }
