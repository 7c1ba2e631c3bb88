package app.storage

import app.auth2.ConnectedApiRepository
import app.auth2.PreviousPhotosLoader
import app.account.PreviousScanLocalRepositoryImpl
import app.account.getPreviousScans
import app.di2.KodeinAwareImpl
import app.domain.user.PreviousScan
import app.domain.user.PreviousScanItem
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
    private val scanFetcher: AccountSyncManager = kodein.instance()

    /** The patient records the scan history observes (ScanObserverLambda: observeScans). */
    @JvmField
    val repository: AccountSyncManager = scanFetcher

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

    /**
     * The patient's stored scans as they stand now (the scan detail screen's snapshot, SnapshotFlow);
     * none when the patient is not stored.
     */
    suspend fun findScans(identity: PatientIdentity): List<PreviousScan> {
        val patient = scanFetcher.fetchRecord(identity) ?: return emptyList()
        return scanDao.getPreviousScans(patient)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchLatestScan(patient: Patient, currentScanId: String): List<PreviousScanItem>? {
        // The cast throws ClassCastException unless the injected UploadFacade is a ConnectedApiRepository.
        // The request runs under the patient's backing account key.
        return (scanStore as ConnectedApiRepository).executeRequest(
            patient.backingAccount.kind,
            PreviousPhotosLoader(scanStore, patient, currentScanId)
        ).getOrThrow() as List<PreviousScanItem>?
    }

}
