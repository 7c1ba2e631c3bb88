package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.domain.user.PreviousScanPhoto
import app.events.Scan2
import app.events.ScanDisplayed2
import app.events.Title
import app.events.SyncFailed
import app.storage.CancelResult
import agenda.item.Event
import app.sync.EventSyncRepository
import app.model.Patient
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Photos of one previous scan of a patient (PreviousScanGalleryActivity, with the scan id, the
 * patient id, the extracted flag and the photo index of its intent).
 */
class ScanDetailGalleryViewModel(
    application: Application,
    accountId: Int,
    @JvmField val scanId: Int?,
    @JvmField val patientId: Int?,
    @JvmField val extracted: Boolean?,
    @JvmField val index: Int?
) : ConnectedViewModel(application, accountId) {

    /** The patient whose scan is shown, as stored. */
    val photosFlow: Flow<Patient?> = remoteSource.observeLocalPatient(accountId, patientId ?: -1)

    private val eventRepository: EventSyncRepository = kodein.instance()

    /**
     * The rows of the scan's notifications for the sheet's list (UiStateHandler submits them to
     * the gallery's ItemAdapter): the stored notifications of this account and scan, newest first
     * with a title per day.
     */
    val uiState: LiveData<List<Event>> =
        eventRepository.observeEventsByAccountAndScan(accountId, scanId ?: -1)
            .map { events -> notificationRows(storedNotifications(events)) }
            .catch { cacheRepository.recordException(it) }
            .asLiveData()

    /** The number of published scans of the patient; with more than one, the others can be opened. */
    val stepsState: LiveData<Int> = remoteSource.publishedScans(accountId, patientId ?: -1).map { it.size }.asLiveData()

    /**
     * The scan's cropped photos as the gallery's pager shows them: the published scan (the card's
     * previous_scan_v2 row) mapped as the compare screen maps it (SelectionViewModel.buildItemDetails),
     * one Scan2 per location, loaded with the patient's account credentials.
     */
    val photoGroupsState: LiveData<ScanDisplayed2> =
        combine(photosFlow.filterNotNull(), remoteSource.publishedScans(accountId, patientId ?: -1)) { patient, scans ->
            scans.firstOrNull { it.id == scanId }?.let { scan ->
                ScanDisplayed2(patient.backingAccount.kind, scan.date, scan.photos.cropped.map<PreviousScanPhoto, Title> { Scan2(it.originStorageRoute, it.locationId) }.toMutableList())
            }
        }
            .filterNotNull()
            .distinctUntilChanged()
            .catch { cacheRepository.recordException(it) }
            .asLiveData()

    /**
     * The scan's notifications loaded from the server page by page into the event table, which
     * uiState observes; paging stops after the last page or at a page that failed.
     */
    suspend fun loadEvents() {
        val auth = fetchRecords() ?: return
        val id = scanId ?: return
        var cursor: String? = null
        while (true) {
            val (status, next) = eventRepository.loadScanEventsPage(id, cursor, auth)
            when (status) {
                CancelResult.Success -> cursor = next ?: return
                CancelResult.Maintenance -> return startDownload()
                CancelResult.Logout -> return startUpload()
                else -> return
            }
        }
    }

    /**
     * A notification row of the scan was opened: its event is marked reviewed, as the patient
     * card's rows do (SyncCoroutine).
     */
    suspend fun markReviewed(eventId: Int) {
        val auth = fetchRecords() ?: return
        when (eventRepository.retrySend(auth, eventId)) {
            CancelResult.Success -> {}
            CancelResult.Logout -> startUpload()
            else -> postEvent(SyncFailed)
        }
    }
}
