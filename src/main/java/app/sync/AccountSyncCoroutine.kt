/*
 * Fetches scan steps for one account through the manager's executor. On success it writes them
 * into the stored record through a RecordTransform with code 13. Otherwise it maps the error to a
 * CancelResult.
 */
package app.sync

import app.account.RecordTransform
import app.auth2.ConnectedApiRepository
import app.auth2.ScanStepsLoader
import app.auth2.executeRequest
import app.domain.user.ErrorResponse
import app.domain.user.MaintenanceError
import app.domain.user.UnauthorizedError
import app.model.PatientIdentity
import app.model.Patient3
import app.storage.CancelResult

internal class AccountSyncCoroutine(
    private val manager: AccountSyncManager,
    private val accountId: Int
) {
    suspend operator fun invoke(account: Patient3): CancelResult {
        // The executor must be a ConnectedApiRepository, or this cast throws.
        val remote = manager.syncExecutor as ConnectedApiRepository
        val scanResult = remote.executeRequest(
            account.auth,
            ScanStepsLoader(remote, accountId, null)
        )
        val steps = scanResult.valueOrNull()
        if (steps != null) {
            // The record key pairs this coroutine's accountId with the account's androidId.
            val identity = PatientIdentity(accountId, account.androidId)
            manager.updateRecord(identity, RecordTransform(13, steps))
            return CancelResult.Success
        } else {
            // Maintenance and unauthorized errors are told apart only when the result is an
            // ErrorResponse. Every other case without a value gives Failure.
            return when {
                scanResult is ErrorResponse && scanResult.error is MaintenanceError -> CancelResult.Maintenance
                scanResult is ErrorResponse && scanResult.error is UnauthorizedError -> CancelResult.Logout
                else -> CancelResult.Failure
            }
        }
    }
}
