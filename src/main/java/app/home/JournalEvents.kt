package app.home

/** Journal: the previous-monitoring button asks for the messages screen. */
object GoToMessaging

/** Journal: the scanbox status cell asks for the patient's situation. */
object GoToSituation
