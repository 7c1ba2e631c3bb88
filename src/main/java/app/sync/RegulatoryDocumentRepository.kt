/*
 * Keeps an account's regulatory documents in step with the remote service and serves them from the
 * local store. syncDocument first runs loadDocument, which passes a RemoteFetcher to the account
 * manager. Only on Success does it look the document up locally by id, title and account on the IO
 * dispatcher. fetchAccountDocuments reads all of an account's documents once, and
 * observeUnsignedDocuments streams the unsigned ones as a Flow.
 */
package app.sync

import app.account.FindRegulatoryDocumentByTitle
import app.account.ListRegulatoryDocumentsByAccount
import app.account.RegulatoryDocumentLocalRepository
import app.di2.KodeinAwareImpl
import app.domain.user.RegulatoryDocument
import app.persistence.dao.RegulatoryDocumentQueryCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.storage.CancelResult
import app.util3.RecordMapper
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RegulatoryDocumentRepository(override val kodein: KodeinAwareImpl): KodeinAware {
    val store: AccountManager = kodein.instance<AccountManager>()

    val settings: app.auth2.RegulatoryDocumentRepository = kodein.instance<app.auth2.RegulatoryDocumentRepository>()

    val dao: RegulatoryDocumentLocalRepository = kodein.instance<RegulatoryDocumentLocalRepository>()

    suspend fun syncDocument(accountId: Int, document: RegulatoryDocument): Pair<CancelResult, RegulatoryDocument?> {
        val result = loadDocument(accountId)
        // Any result other than Success is paired with a null document, so no local lookup runs
        // after a failed load.
        return result to if(result == CancelResult.Success) {
            withContext(Dispatchers.IO, FindRegulatoryDocumentByTitle(dao, document.documentId, document.title, accountId, null) as suspend CoroutineScope.() -> RegulatoryDocument?)
        } else null
    }

    suspend fun loadDocument(accountId: Int): CancelResult {
        // The status comes from whatever withAccount returns after running RemoteFetcher for this
        // account.
        return store.withAccount(accountId, RemoteFetcher(this, accountId))
    }

    suspend fun fetchAccountDocuments(accountId: Int): List<RegulatoryDocument> {
        // This is a one-shot read on the IO dispatcher, unlike the Flow below, which keeps
        // emitting.
        return withContext(Dispatchers.IO, ListRegulatoryDocumentsByAccount(dao, accountId, null) as suspend CoroutineScope.() -> List<RegulatoryDocument>)
    }

    fun observeUnsignedDocuments(accountId: Int): Flow<List<RegulatoryDocument>> {
        val documentDao = dao.documentStore
        // documents not signed yet have signDate -1
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM regulatory_document where account_id = ? AND signDate = -1 ", 1)
        statement.bindLong(1, accountId.toLong())
        val tables = arrayOf("regulatory_document")
        val callable = RegulatoryDocumentQueryCallable(documentDao, statement, 1)
        // Passing false means the query runs outside a transaction, and only changes to
        // regulatory_document make the flow re-emit.
        val source = CoroutinesRoom.createFlow(documentDao.database, false, tables, callable)
        // Each row is cast to the database entity and converted to the domain RegulatoryDocument
        // on the DAO's coroutine context.
        return source.map { rows -> (rows as List<*>).map { RecordMapper.toRecord(it as app.db.RegulatoryDocument) } }.flowOn(dao.coroutineContext)
    }
}
