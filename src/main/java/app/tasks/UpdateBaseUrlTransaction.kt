package app.tasks

import app.domain.user.EnvironmentId
import app.persistence.dao.AccountDao

/**
 * Moves every account signed in with [cookie] to the environment [name] at [url] (AccountDao's
 * "UPDATE account SET auth_url = ?, auth_name_env = ? where auth_cookie = ?"). BaseUrlUpdater runs
 * it inside one Room transaction.
 */
class UpdateBaseUrlTransaction(
    private val dao: AccountDao,
    private val url: String,
    private val name: EnvironmentId,
    private val cookie: String,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val statement = dao.__upDaepAuthCookieAndAuthUrlAndAccessLev
        val stmt = statement.acquire()
        stmt.bindString(1, url)
        stmt.bindString(2, name.value)
        stmt.bindString(3, cookie)
        try {
            stmt.executeUpdateDelete()
        } finally {
            statement.release(stmt)
        }
    }
}
