/*
 * Loads a patient's regulatory documents through the connected API repository, converts the
 * response into a Result, and passes any fetched list to ListSyncContinuation for storing.
 */
package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.loadDocumentsCoroutine
import app.domain.user.UploadResponse
import app.model.Patient3
import app.result.toResult

class RemoteFetcher(
    private val owner: RegulatoryDocumentRepository,
    private val mode: Int,
) : suspend (Patient3) -> Result<Any?> {
    override suspend operator fun invoke(p1: Patient3): Result<Any?> {

        // Throws ClassCastException when the settings hold a different repository implementation.
        val auth = owner.settings.regulatoryDocuments as ConnectedApiRepository
        val queryResult =
            auth.executeRequest(p1.kind) { loadDocumentsCoroutine(auth, it) }
        val mappedItems = queryResult.toResult(ListSyncContinuation(owner, mode))
        return mappedItems
    }
}
