/*
 * Marks an optional date as having no slots, plus a noImage flag, as a BooleanState starting
 * false.
 */
package app.appointment.model

import agenda.item.BooleanState

import java.util.Date

data class NoSlots(
    val date: Date?,
    val noImage: Boolean
) : BooleanState(false)
