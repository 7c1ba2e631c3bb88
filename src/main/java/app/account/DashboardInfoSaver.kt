/*
 * Stores one integer, with an optional label, as a new row in one of three Room tables, chosen by
 * the variant bound at construction. Each call builds a fresh entity and opens a Sentry child span
 * under the current span. It then inserts the entity through the matching adapter of the
 * repository's dao inside its own blocking transaction, and closes the transaction and the span.
 */
package app.account

import app.db.DashboardComfortScanCount
import app.db.ScanEntity
import app.db.ScanStepEntity
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * Variant 0 writes DashboardComfortScanCount, 1 writes ScanStepEntity, and any other value writes
 * ScanEntity; a null label is stored as given.
 */
internal class DashboardInfoSaver(
	private val repository: DashboardInfoLocalRepositoryImpl,
	private val label: String?,
	private val variant: Int,
) : (Int) -> Unit {

        override fun invoke(value: Int) {
                when (variant) {
                        0 -> {
                                val dao = repository.dao
                                val entity = DashboardComfortScanCount()
                                entity.value = value
                                entity.label = label
                                // Sentry.getSpan() returns null when no span is active, so every
                                // later span call is skipped through ?. and the insert still runs.
                                val span = Sentry.getSpan()?.startChild(
                                        "db.sql.room",
                                        "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao"
                                )
                                val database = dao.database
                                // Room throws here rather than start this blocking transaction
                                // inside a suspending one on the same thread.
                                database.assertNotSuspendingTransaction()
                                database.beginTransaction()
                                try {
                                        dao.insertionAdapterOfComfortScanCount.insert(entity)
                                        // Success is marked only after the insert returns, so a
                                        // throwing insert is rolled back by endTransaction and its
                                        // span never gets an OK status.
                                        database.setTransactionSuccessful()
                                        span?.setStatus(SpanStatus.OK)
                                } finally {
                                        // Runs on success and failure alike: it commits only a
                                        // transaction marked successful, then finishes the span so
                                        // it is not left open.
                                        database.endTransaction()
                                        span?.finish()
                                }
                        }
                        1 -> {
                                val dao = repository.dao
                                val entity = ScanStepEntity()
                                entity.value = value
                                entity.label = label
                                // The name is copied from the label just set, so both columns hold
                                // the same value, null included.
                                entity.name = entity.label
                                val span = Sentry.getSpan()?.startChild(
                                        "db.sql.room",
                                        "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao"
                                )
                                val database = dao.database
                                database.assertNotSuspendingTransaction()
                                database.beginTransaction()
                                try {
                                        dao.insertionAdapterOfScanStep.insert(entity)
                                        database.setTransactionSuccessful()
                                        span?.setStatus(SpanStatus.OK)
                                } finally {
                                        database.endTransaction()
                                        span?.finish()
                                }
                        }

                        else -> {
                                // Every variant other than 0 and 1, including negative values,
                                // writes a ScanEntity in the same way.
                                val dao = repository.dao
                                val entity = ScanEntity()
                                entity.value = value
                                entity.label = label
                                val span = Sentry.getSpan()?.startChild(
                                        "db.sql.room",
                                        "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao"
                                )
                                val database = dao.database
                                database.assertNotSuspendingTransaction()
                                database.beginTransaction()
                                try {
                                        dao.insertionAdapterOfScan.insert(entity)
                                        database.setTransactionSuccessful()
                                        span?.setStatus(SpanStatus.OK)
                                } finally {
                                        database.endTransaction()
                                        span?.finish()
                                }
                        }
                }
        }
}
