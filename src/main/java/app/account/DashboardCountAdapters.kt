/*
 * Each of the three extension properties builds a new DashboardCountAdapter on every read. Each
 * passes the dao, its list of count keys, a value getter and a label chooser that receives the
 * entity and the key's index.
 */
package app.account

import app.db.DashboardComfortScanCount
import app.db.ScanEntity
import app.db.ScanStepEntity
import app.persistence.dao.DashboardCountAdapter
import app.persistence.dao.PersistenceDaos

/*
 * The dashboard dao's writers of one count each, as DashboardInfoSaver names them on
 * PersistenceDaos.
 */

val PersistenceDaos.insertionAdapterOfComfortScanCount: DashboardCountAdapter<DashboardComfortScanCount>
    get() = DashboardCountAdapter(this, listOf("unread_comfort_scan"), { it.value }, { entity, _ -> entity.label })

/**
 * This adapter has two keys: index 0 takes the entity's label and index 1 takes its name.
 */
val PersistenceDaos.insertionAdapterOfScanStep: DashboardCountAdapter<ScanStepEntity>
    get() = DashboardCountAdapter(this, listOf("unread_event", "unread_event_all"), { it.value }) { entity, index ->
        if (index == 0) entity.label else entity.name
    }

val PersistenceDaos.insertionAdapterOfScan: DashboardCountAdapter<ScanEntity>
    get() = DashboardCountAdapter(this, listOf("unread_messages"), { it.value }, { entity, _ -> entity.label })
