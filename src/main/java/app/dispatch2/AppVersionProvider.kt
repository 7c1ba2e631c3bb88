package app.dispatch2

import app.account.DashboardInfoLocalRepositoryImpl
import app.scan4.Severity

/**
 * Stores the unresolved event count EventSyncRepository.syncEvents got for [levels] (or its "-"
 * placeholder when none came) in the account's dashboard row; DashboardInfoLocalRepositoryImpl
 * runs it in a transaction once that row exists. One level has its own column (info, warning,
 * goal, alert); several levels together are the "all" count.
 */
class AppVersionProvider(
    private val levels: List<String>,
    private val repository: DashboardInfoLocalRepositoryImpl,
    private val count: Any,
) : (Int) -> Unit {

    override fun invoke(accountId: Int) {
        val column = when (levels.singleOrNull()) {
            Severity.info.name -> "unread_event_info"
            Severity.warning.name -> "unread_event_warning"
            Severity.goalAchieved.name -> "unread_event_goal"
            Severity.alert.name -> "unread_event_alert"
            else -> "unread_event_all"
        }
        val statement = repository.dao.database.compileStatement(
            "UPDATE dashboard SET `$column` = ? WHERE account_persistence_id = ?"
        )
        statement.bindString(1, count.toString())
        statement.bindLong(2, accountId.toLong())
        statement.executeUpdateDelete()
    }
}
