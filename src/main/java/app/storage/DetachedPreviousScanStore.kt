package app.storage

import app.account.getPreviousScans
import app.data.LocalMealCache
import app.domain.user.PreviousScan
import app.history.HistoryEntry
import app.model.PatientIdentity
import app.sync.AccountSyncManager
import app.tooth.support.DateUtils2
import com.github.salomonbrys.kodein.instance
import java.util.Date

/**
 * A member of PreviousScanStoreImpl that nothing calls (findPreviousScan; only its Java frame
 * ContinuationForStoreB names it), moved out of it unchanged; written against a scan
 * history no file holds (LocalMealCache, HistoryEntry with isPrimary/isSecondary/patientId/status
 * and Date publication dates). Left out of the build.
 */
class DetachedPreviousScanStore {

    private val scanQueries: LocalMealCache = kodein.instance()
    private val scanFetcher: AccountSyncManager = kodein.instance()

    /**
     * Returns null when no patient matches the identity or when none of the rules below finds an
     * entry.
     */
    suspend fun findPreviousScan(identity: PatientIdentity, q: PreviousScan): HistoryEntry? {
        val patient = scanFetcher.fetchRecord(identity) ?: return null
        val scans = scanQueries.getPreviousScans(patient.persistenceId)
        // Prefer a secondary match, then a primary match, then a successful entry from the
        // same date, then a successful entry dated like the first entry of the patient.
        return scans.firstOrNull {
            it.isSecondary && it.patientId == q.patientPersistenceId
        } ?: scans.firstOrNull {
            it.isPrimary && it.patientId == q.patientPersistenceId
        } ?: scans.firstOrNull {
            it.status == 2 && DateUtils2.isSameDay(it.publicationDate, Date(q.startDate))
        } ?: scans.firstOrNull {
            // This last rule reads the date of the first entry with the queried patient id, then
            // takes the first status-2 entry on that day. It gives null if no such entry or day
            // exists.
            it.patientId == q.patientPersistenceId
        }?.publicationDate?.let { date ->
            scans.firstOrNull {
                it.status == 2 && DateUtils2.isSameDay(it.publicationDate, date)
            }
        }
    }

}
