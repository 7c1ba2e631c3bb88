package app.items

import agenda.item.Event

/** The divider PatientInfoViewModel puts between two events of a scan, and before [LoadMoreItem]. */
object Separator : Event()
