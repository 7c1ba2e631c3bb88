package app.sync

import app.account.FindRegulatoryDocumentByTitle
import app.account.ListRegulatoryDocumentsByAccount
import app.account.RegulatoryDocumentLocalRepository
import app.data.flow.FlowWrapper
import app.di2.DependencyGraph
import app.domain.user.RegulatoryDocument
import app.persistence.dao.RegulatoryDocumentQueryCallable
import app.room.QueryStatement
import app.room.RoomFactory
import app.storage.CancelResult
import com.github.salomonbrys.kodein.i_2
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

internal class RegulatoryDocumentRepository(private val kodein: DependencyGraph): j_2 {
    val store: ConfigSource = kodein.instance<ConfigSource>()

    val settings: app.auth2.RegulatoryDocumentRepository = kodein.instance<app.auth2.RegulatoryDocumentRepository>()

    val dao: RegulatoryDocumentLocalRepository = kodein.instance<RegulatoryDocumentLocalRepository>()

    suspend fun syncDocument(accountId: Int, document: RegulatoryDocument): Pair<CancelResult, RegulatoryDocument?> {
        val result = loadDocument(accountId)
        // The document lookup runs only after a successful load; any other result is paired with
        // null.
        return result to if(result == CancelResult.Success) {
            // Looks up the document by id, title and account on the IO dispatcher.
            withContext(Dispatchers.IO, FindRegulatoryDocumentByTitle(dao, document.id, document.title, accountId))
        } else null
    }

    suspend fun loadDocument(accountId: Int): CancelResult {
        return store.withAccount(accountId, RemoteFetcher(this, accountId))
    }

    suspend fun fetchAccountDocuments(accountId: Int): List<RegulatoryDocument> {
        return withContext(Dispatchers.IO, ListRegulatoryDocumentsByAccount(dao, accountId))
    }

    fun observeUnsignedDocuments(accountId: Int): Flow<List<RegulatoryDocument>> {
        val documentDao = dao.documentDao
        // documents not signed yet have signDate -1
        val statement = QueryStatement.acquire(1, "SELECT * FROM regulatory_document where account_id = ? AND signDate = -1 ")
        // Binds the account id to the single placeholder, which uses one-based index 1.
        statement.bind(accountId, 1)
        val tables = arrayOf("regulatory_document")
        val callable = RegulatoryDocumentQueryCallable(documentDao, statement, 1)
        // Only regulatory_document is passed as an observed table, so changes to other tables do
        // not re-run this query.
        val source = RoomFactory.createFlow(documentDao.roomDatabase, false, tables, callable)
        return FlowWrapper(source, 17).flowOn(dao.coroutineContext)
    }

    override fun x0(): i_2 = kodein
}
