/*
 * Builds flows for one account's regulatory documents: a Room query of signed documents, newest
 * signature first, mapped and run on the local repository's context, and a shared flow derived
 * from patientFlow that also backs regulatoryUrls and documentsAdapter. Init wires these and then
 * launches RegulatoryLabelStateSync. signedState and readState start false.
 */
package com.h43.jalrarix.pres.viewmodel.impl

import app.account.MappingFlow2
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.data.flow.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.persistence.dao.RegulatoryDocumentQueryCallable
import app.domain.user.RegulatoryUrls
import app.storage.EnvironmentLookup
import app.sync.RegulatoryDocumentRepository
import app.viewmodel.MappedFlowCollector
import app.viewmodel.RegulatoryLabelStateSync

class RegulatoryLabelViewModel(application: Application, identifier: Int) : ConnectedViewModel(application, identifier) {
    val documentsFlow: Flow<*>
    val documentsState: SharedFlow<*>
    val regulatoryDao: RegulatoryDocumentRepository = kodein.instance()
    val accountRepository: EnvironmentLookup = kodein.instance()
    val signedState = MutableStateFlow(false)
    val signedStateFlow = signedState.asStateFlow()
    val readState = MutableStateFlow(false)
    val readStateFlow = readState.asStateFlow()
    val documentsAdapter : MappedFlowCollector

    /** The regulatory links of the account's environment, as documentsState emits them (null when it has none). */
    @Suppress("UNCHECKED_CAST")
    val regulatoryUrls: Flow<RegulatoryUrls?>
        get() = documentsState as Flow<RegulatoryUrls?>

    init {
        val localRepository = regulatoryDao.dao
        val dao = localRepository.documentStore

        // Rows with signDate -1 are excluded, and the single placeholder is bound to the account
        // identifier on the next line.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM regulatory_document WHERE account_id = ? AND signDate != -1 order by signDate DESC", 1)
        statement.bindLong(1, identifier.toLong())
        // Room re-runs the query and emits again whenever regulatory_document changes.
        val signedDocuments = CoroutinesRoom.createFlow(dao.database, false, arrayOf("regulatory_document"), RegulatoryDocumentQueryCallable(dao, statement, 0))

        // Replays the latest value to new collectors and runs the upstream only while someone
        // collects.
        this.documentsState = MappingFlow2(patientFlow, 15, this).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
        this.documentsFlow = MappedFlow(signedDocuments, 18).flowOn(localRepository.coroutineContext)

        // Must come after documentsState is assigned, since it reads that property.
        this.documentsAdapter = MappedFlowCollector(documentsState, 0)

        // Launched last, when every flow property is already set.
        viewModelScope.launch(block = RegulatoryLabelStateSync(this))
    }
}
