/*
 * Wraps an Appointment as a BooleanState item that starts as false, with the field exposed
 * directly to Java.
 */
package app.appointment.model

import agenda.item.BooleanState
import app.appointment.model.Appointment

data class Description(
    @JvmField val appointmentDescription: Appointment
) : BooleanState(false)
