package app.navigation

/**
 * The help of a review page's step (CalneRixHelpAction): the step, its equipment and treatment
 * device, handed to the scan's listener (ScanListener.onView). The step screen's help is the
 * other timed event (NavigationAction sends a TimedEventB with the same three values).
 */
typealias CalneRixHelpDestination = app.tutorial2.TimedEventA
