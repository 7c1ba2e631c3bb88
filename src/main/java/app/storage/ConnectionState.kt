package app.storage

import java.util.Date

/**
 * Connection state of a patient's status screen (app.status.StatusViewModel.connectionState):
 * loading while a status load runs, idle after an up-to-date answer, error after a failed one.
 */
sealed class ConnectionState

object ConnectionLoading : ConnectionState()

object ConnectionIdle : ConnectionState()

/** The last failure, with the date of the last successful access (null when never synced). */
data class ConnectionError(val lastAccessDate: Date?, val error: Throwable) : ConnectionState()
