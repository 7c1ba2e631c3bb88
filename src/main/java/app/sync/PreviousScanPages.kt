package app.sync

import app.account.PreviousScanLocalRepositoryImpl
import app.account.PreviousScanReplaceCoroutine
import app.auth2.ConnectedApiRepository
import app.auth2.ScanListLoader
import app.domain.user.PreviousScanV2
import app.domain.user.PreviousScanV2List
import app.domain.user.UploadResponse
import app.model.Patient3
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.net.UploadFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * One page of patient [id]'s published scans from [cursor] (the first page without one), as
 * AccountSyncManager.fetchPreviousScans pages them, run with the account's session; the value is a
 * PreviousScanV2List.
 */
suspend fun UploadFacade.fetchPreviousScans(id: Int, cursor: String?, account: Patient3): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> ScanListLoader(repository, id, cursor ?: "", account)(auth) }
}

// The page AccountSyncManager.fetchPreviousScans reads from the request's value.
internal val Any.records: List<PreviousScanV2> get() = (this as PreviousScanV2List).records
internal val Any.nextCursor: String? get() = (this as PreviousScanV2List).nextCursor

/**
 * Stores a page of published scans in previous_scan_v2 through the repository's replace block (a
 * row already stored under the same account, patient and scan id is replaced), on its dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ScanStore.insertRecords(records: List<PreviousScanV2>) {
    val repository = kodein.instance<PreviousScanLocalRepositoryImpl>()
    withContext(repository.dispatcher, PreviousScanReplaceCoroutine(records, repository, null) as suspend CoroutineScope.() -> Unit)
}
