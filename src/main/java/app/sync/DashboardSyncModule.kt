/*
 * Keeps each account's dashboard row in a Room table in step with counts fetched from the remote,
 * and exposes that row as a Flow. Each sync method first writes null for the account and then runs
 * one request with the account's session. It then writes the count, or "-" on maintenance or other
 * failure, and returns a CancelResult. The three sync methods share this shape. They differ only
 * in the loader they send and in which local call, insertScan, updateScan or deleteScan, receives
 * the values. Both collaborators come from the Kodein container at construction.
 */
package app.sync

import app.account.DashboardInfoLocalRepositoryImpl
import app.auth2.ConnectedApiRepository
import app.auth2.ScanCountLoader
import app.auth2.SentMessageCountContinuation
import app.auth2.UnreadMessageCountLoader
import app.auth2.executeRequest
import app.data.flow.MappedFlow
import app.di2.KodeinAwareImpl
import app.domain.user.Failure as ErrorResponse
import app.domain.user.ServiceUnavailableError as MaintenanceError
import app.domain.user.UnauthorizedError
import app.model.Patient3
import com.h43.jalrarix.net.UploadFacade
import app.dashboard.DashboardInfo as DashboardDBEntry
import app.persistence.dao.DaoTask as DashboardQueryCallable
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom as RoomFactory
import app.storage.CancelResult
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.Flow

class DashboardSyncModule(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein
    private val dashboardRemote: UploadFacade = kodein.instance()
    private val dashboardLocal: DashboardInfoLocalRepositoryImpl = kodein.instance()

    fun observeDashboard(accountPersistenceId: Int): Flow<DashboardDBEntry?> {
        val dao = dashboardLocal.dashboardDao
        // The second argument is the placeholder count. Binding index 1 is the single placeholder,
        // filled with the account id.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM dashboard where account_persistence_id = ?", 1)
        statement.bindLong(1, accountPersistenceId.toLong())
        val tables = arrayOf("dashboard")
        val callable = DashboardQueryCallable(dao, 1, statement)
        // The flow re-runs the query whenever the dashboard table changes. false means the query
        // is not wrapped in a transaction.
        val rows = RoomFactory.createFlow(dao.database, false, tables, callable)
        return MappedFlow(rows, 7) as Flow<DashboardDBEntry?>
    }

    suspend fun syncAccount(account: Patient3): CancelResult {
        val accountId = account.androidId
        // Null is written before the request, so the stored value is null for as long as the
        // request runs.
        dashboardLocal.insertScan(accountId, null)
        val remote = dashboardRemote as ConnectedApiRepository
        val scanResult = remote.executeRequest(
            account.auth,
            ScanCountLoader(null, account, remote)
        )
        // Example: a count of 12 goes through the private wrapper and is stored as the text "12".
        val count = scanResult.valueOrNull()
        if (count != null) {
            dashboardLocal.insertScan(accountId, count)
            return CancelResult.Success
        } else if (scanResult is ErrorResponse && scanResult.error is MaintenanceError) {
            dashboardLocal.insertScan(accountId, "-")
            return CancelResult.Maintenance
        } else if (scanResult is ErrorResponse && scanResult.error is UnauthorizedError) {
            // Unauthorized writes nothing further, so the null from the start stays in place, and
            // Logout is returned.
            return CancelResult.Logout
        } else {
            dashboardLocal.insertScan(accountId, "-")
            return CancelResult.Failure
        }
    }

    /**
     * Follows syncAccount step for step, but requests the unread message count and writes through
     * updateScan.
     */
    suspend fun syncAccountRetry(account: Patient3): CancelResult {
        val accountId = account.androidId
        dashboardLocal.updateScan(accountId, null)
        val remote = dashboardRemote as ConnectedApiRepository
        val scanResult = remote.executeRequest(
            account.auth,
            UnreadMessageCountLoader(null, account, remote)
        )
        val count = scanResult.valueOrNull()
        if (count != null) {
            dashboardLocal.updateScan(accountId, count)
            return CancelResult.Success
        } else if (scanResult is ErrorResponse && scanResult.error is MaintenanceError) {
            dashboardLocal.updateScan(accountId, "-")
            return CancelResult.Maintenance
        } else if (scanResult is ErrorResponse && scanResult.error is UnauthorizedError) {
            return CancelResult.Logout
        } else {
            dashboardLocal.updateScan(accountId, "-")
            return CancelResult.Failure
        }
    }

    /**
     * Follows the same steps again, requesting the sent message count and writing through
     * deleteScan at each step.
     */
    suspend fun syncAccountStrict(account: Patient3): CancelResult {
        val accountId = account.androidId
        dashboardLocal.deleteScan(accountId, null)
        val remote = dashboardRemote as ConnectedApiRepository
        val scanResult = remote.executeRequest(
            account.auth,
            SentMessageCountContinuation(null, account, remote)
        )
        val count = scanResult.valueOrNull()
        if (count != null) {
            dashboardLocal.deleteScan(accountId, count)
            return CancelResult.Success
        } else if (scanResult is ErrorResponse && scanResult.error is MaintenanceError) {
            dashboardLocal.deleteScan(accountId, "-")
            return CancelResult.Maintenance
        } else if (scanResult is ErrorResponse && scanResult.error is UnauthorizedError) {
            return CancelResult.Logout
        } else {
            dashboardLocal.deleteScan(accountId, "-")
            return CancelResult.Failure
        }
    }

    // The dashboard row of an account is keyed by its account id; its requests run with its session.
    private val Patient3.androidId: Int get() = accountId
    private val Patient3.auth get() = kind

    private val DashboardInfoLocalRepositoryImpl.dashboardDao get() = dao

    // A count is stored as its text.
    private suspend fun DashboardInfoLocalRepositoryImpl.insertScan(id: Int, value: Any?) {
        // A null value stays null rather than becoming the text "null".
        insertScan(id, value?.toString())
    }

    private suspend fun DashboardInfoLocalRepositoryImpl.updateScan(id: Int, value: Any?) {
        updateScan(id, value?.toString())
    }

    private suspend fun DashboardInfoLocalRepositoryImpl.deleteScan(id: Int, value: Any?) {
        deleteScan(id, value?.toString())
    }
}
