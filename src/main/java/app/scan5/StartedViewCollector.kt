/*
 * Runs savedListener only while the lifecycle is STARTED and restarts it on each start.
 */
package app.scan5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ScanPresenter.startedViewCollector() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        savedListener()
    }
}
