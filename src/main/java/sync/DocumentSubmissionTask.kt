package sync

import app.auth2.ConnectedApiRepository
import app.auth2.PatientListSender
import app.domain.user.RegulatoryDocument
import app.model.Patient3
import app.result.toResult
import app.sync.RegulatoryDocumentRepository

/**
 * Signs the account's unsigned regulatory documents in one call (RegulatoryViewModel runs it
 * through AccountManager.withAccount, which reads the Result). After a successful call the
 * account's documents are loaded again, so the stored ones carry their sign date.
 */
class DocumentSubmissionTask(
    private val accountId: Int,
    private val owner: RegulatoryDocumentRepository,
    private val documents: List<*>,
) : suspend (Patient3) -> Result<Any?> {

    override suspend operator fun invoke(account: Patient3): Result<Any?> {
        val api = owner.settings.regulatoryDocuments as ConnectedApiRepository
        val ids = documents.map { (it as RegulatoryDocument).documentId }
        val result = api.executeRequest(account.kind) { PatientListSender(api, ids)(it) }.toResult<Any?> { it }
        if (result.isSuccess) owner.loadDocument(accountId)
        return result
    }
}
