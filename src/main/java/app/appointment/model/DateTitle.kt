/*
 * Carries one date as an Event list item.
 */
package app.appointment.model

import agenda.item.Event

import java.util.Date

data class DateTitle(
    val date: Date
) : Event()
