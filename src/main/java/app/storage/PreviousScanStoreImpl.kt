package app.storage

import app.auth2.ConnectedApiRepository
import app.auth2.PreviousPhotosLoader
import app.account.PreviousScanLocalRepositoryImpl
import app.account.getPreviousScans
import app.data.LocalMealCache
import app.di2.KodeinAwareImpl
import app.domain.user.PreviousScan
import app.history.HistoryEntry
import app.model.Patient
import app.model.PatientIdentity
import app.sync.AccountSyncManager
import app.tooth.support.DateUtils2
import com.h43.jalrarix.net.UploadFacade
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import java.util.Date

class PreviousScanStoreImpl(kodein: KodeinAwareImpl) : KodeinAware {

    override val kodein: Kodein = kodein
    private val scanStore: UploadFacade = kodein.instance()
    private val scanDao: PreviousScanLocalRepositoryImpl = kodein.instance()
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

    /**
     * If several scans share the photosetId, the first one in list order wins.
     */
    suspend fun findScanByKey(identity: PatientIdentity, s: String): PreviousScan? {
        val patient = scanFetcher.fetchRecord(identity) ?: return null
        val scans = scanDao.getPreviousScans(patient)
        return scans.firstOrNull {
            it.photosetId == s
        }
    }

    suspend fun fetchLatestScan(patient: Patient, s: String): Any? {
        // The cast throws ClassCastException unless the injected UploadFacade is a ConnectedApiRepository.
        // The request runs under the patient's backing account key.
        return (scanStore as ConnectedApiRepository).executeRequest(
            patient.backingAccount.kind,
            PreviousPhotosLoader(scanStore, patient, s)
        ).getOrThrow()
    }

}
