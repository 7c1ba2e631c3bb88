package app.agenda.item

import app.scan4.Severity

/** A filter chip of the notification centre: the severity whose notifications it shows. */
data class FilterItem(val severity: Severity)
