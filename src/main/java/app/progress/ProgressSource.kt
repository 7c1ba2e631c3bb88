package app.progress

import app.task.TaskHandle

/**
 * The progress of a running upload as the scan card shows it: each listener is told the percent
 * done (0 to 100) as it changes, until the returned handle is released.
 */
fun interface ProgressSource {
    fun subscribe(listener: (Int) -> Unit): TaskHandle
}
