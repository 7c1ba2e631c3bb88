/*
 * Wraps AppointmentSlots as a BooleanState item starting false, exposed to Java as a field.
 */
package app.appointment.model

import agenda.item.BooleanState

import app.appointment.model.AppointmentSlots

data class Slots(
    @JvmField val appointmentSlots: AppointmentSlots
) : BooleanState(false)
