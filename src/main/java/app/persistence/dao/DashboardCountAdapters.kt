package app.persistence.dao

import app.db.DashboardComfortScanCount
import app.db.ScanEntity
import app.db.ScanStepEntity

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

val PersistenceDaos.insertionAdapterOfComfortScanCount: DashboardCountAdapter<DashboardComfortScanCount>
    get() = DashboardCountAdapter(this, listOf("unread_comfort_scan"), { it.value }, { entity, _ -> entity.label })

val PersistenceDaos.insertionAdapterOfScanStep: DashboardCountAdapter<ScanStepEntity>
    get() = DashboardCountAdapter(this, listOf("unread_event", "unread_event_all"), { it.value }) { entity, index ->
        if (index == 0) entity.label else entity.name
    }

val PersistenceDaos.insertionAdapterOfScan: DashboardCountAdapter<ScanEntity>
    get() = DashboardCountAdapter(this, listOf("unread_messages"), { it.value }, { entity, _ -> entity.label })
