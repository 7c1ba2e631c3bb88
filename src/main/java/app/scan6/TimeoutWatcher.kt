package app.scan6

import Sf.E_2
import app.dental.PhotoNotTakenException

internal class TimeoutWatcher(
    private val timeoutMillis: Long,
    private val host: ScanSession,
) {

    // Waits for the timeout, then reports that no photo was taken.
    suspend fun run() {
        E_2.n(timeoutMillis)
        // The session is marked timed out before the presenter receives the error.
        host.markTimedOut()
        host.presenter.onError(PhotoNotTakenException(timeoutMillis))
    }
}
