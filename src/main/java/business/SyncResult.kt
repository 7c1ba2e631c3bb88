package business

/**
 * Outcome of an appointment sync (AccountSyncManager.syncAppointments): code 1 synced, 2 no patient
 * or the list failed, 3 the next appointment failed, 4 the pending appointment failed, 5 forbidden;
 * error is the failure behind the code, hasUpcoming whether a listed appointment is upcoming.
 */
data class SyncResult(val code: Int, val error: Throwable?, val hasUpcoming: Boolean)
