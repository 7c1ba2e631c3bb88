package app.events

/**
 * A scan's detail row of a patient's event list; like [ScanInfo], a list holding one is shown
 * without the 500 ms wait (ItemPredicates.TASK_DELAY).
 */
abstract class ScanDetail : NavRoute()
