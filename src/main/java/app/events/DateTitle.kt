/*
 * Marker holding one Date; data-class equality compares only that date.
 */
package app.events

import java.util.Date

data class DateTitle(public val date: Date) : Marker
