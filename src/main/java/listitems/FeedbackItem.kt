package listitems

import agenda.item.Event

/** The row closing the scan center list that asks the user for feedback; it carries no data. */
object FeedbackItem : Event()
