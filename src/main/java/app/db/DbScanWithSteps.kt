/*
 * Lets Room load a DBScan together with its steps, matching each step's scan_persistence_id column
 * to the scan's persistenceId.
 */
package app.db

import androidx.room.Embedded
import androidx.room.Relation

class DbScanWithSteps {
    @Embedded
    lateinit var dbScan: DBScan
    @Relation(parentColumn = "persistenceId", entityColumn = "scan_persistence_id")
    lateinit var dbSteps: List<DBStep>
}
