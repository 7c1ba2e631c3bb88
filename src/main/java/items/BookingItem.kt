package items

import schedule.DaySlots

/** A row of the appointment booking list. */
abstract class BookingItem

/** A section title. */
class HeaderItem(val label: String) : BookingItem()

/** A day and its free slots. */
class DayItem(val day: DaySlots) : BookingItem()

/** The row that shows whether a slot is picked. */
class SelectionItem(var selected: Boolean) : BookingItem()
