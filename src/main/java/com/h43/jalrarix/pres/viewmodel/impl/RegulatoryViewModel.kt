/*
 * Watches one account's unsigned regulatory documents and passes each emitted list through
 * RegulatoryFilterLambda; loadRegulatoryDocuments turns a submission attempt into a Boolean.
 * fetchRegulatoryDocuments reloads the account's documents and returns them only after a Success
 * load, otherwise null.
 */
package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import app.storage.CancelResult
import sync.DocumentSubmissionTask
import app.sync.RegulatoryDocumentRepository
import app.viewmodel.RegulatoryFilterLambda

class RegulatoryViewModel(application: Application, identifier: Int) : ConnectedViewModel(application, identifier), ActionHandler {

    val regulatoryRepository: RegulatoryDocumentRepository = kodein.instance()
    @Suppress("UNCHECKED_CAST")
    val regulatoryFlow = regulatoryRepository.observeUnsignedDocuments(identifier)
        .onEach(RegulatoryFilterLambda(this, null) as suspend (List<*>) -> Unit)

    companion object {
        @JvmStatic
        suspend fun RegulatoryViewModel.loadRegulatoryDocuments(): Boolean {
            val repository = regulatoryRepository
            val id = accountId
            // Takes only the first emitted list, which also runs the onEach action once.
            val documents = this.regulatoryFlow.first() as List<*>
            // An empty list needs no submission
            val result = (if (documents.isEmpty()) {
                CancelResult.Success
            } else {
                repository.store.withAccount(id, DocumentSubmissionTask(id, repository, documents))
            }) as CancelResult
            // Branches follow the declaration order of the result constants
            val succeeded = when (result.ordinal) {
                0 -> true
                1, 4 -> {
                    // A null from a non-Success load falls through the elvis operator to false.
                    fetchRegulatoryDocuments()?.let {
                        it.isEmpty()
                    } ?: false
                }
                2 -> {
                    this.startUpload()
                    true
                }
                3 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            return succeeded
        }
    }

    suspend fun fetchRegulatoryDocuments() : List<*>? {
        if(regulatoryRepository.loadDocument(accountId) == CancelResult.Success) {
            return regulatoryRepository.fetchAccountDocuments(accountId)
        }else {
            return null
        }
    }
}
