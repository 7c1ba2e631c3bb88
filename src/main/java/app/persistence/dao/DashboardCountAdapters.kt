package app.persistence.dao

/**
 * Writes one partial dashboard row: sets its count columns on the row of its account (the row
 * DashboardInfoLocalRepositoryImpl creates before it runs a DashboardInfoSaver).
 */
class DashboardCountAdapter<T>(
    private val daos: PersistenceDaos,
    private val columns: List<String>,
    private val accountId: (T) -> Int,
    private val count: (T, Int) -> String?,
) {
    fun insert(entity: T) {
        val assignments = columns.joinToString(", ") { "`$it` = ?" }
        val statement = daos.database.compileStatement("UPDATE `dashboard` SET $assignments WHERE `account_persistence_id` = ?")
        columns.forEachIndexed { index, _ ->
            val value = count(entity, index)
            if (value == null) statement.bindNull(index + 1) else statement.bindString(index + 1, value)
        }
        statement.bindLong(columns.size + 1, accountId(entity).toLong())
        statement.executeUpdateDelete()
    }
}
