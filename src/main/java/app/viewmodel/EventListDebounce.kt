package app.viewmodel

/**
 * How long the patient's event list waits before it is shown (PatientInfoViewModel): at once when
 * it holds a scan, 500 ms otherwise, so placeholders do not flash while pages load.
 */
internal fun eventListDebounce(items: List<Any>): Long = ItemPredicates.TASK_DELAY(items)
