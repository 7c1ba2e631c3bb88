package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.events.ClearState2
import app.events.RefreshAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.storage.CancelResult
import app.sync.EventSyncRepository
import app.util3.asLiveData
import util.createScope

class MessageListViewModel(
    app: Application,
    accountId: Int
) : ConnectedViewModel(app, accountId), ActionHandler {

    var cursor: String? = null
    var isLastPage = false

    val messageRepository: EventSyncRepository = instance()

    val scope = viewModelScope.createScope()

    /**
     * Seeded from isLastPage, which is still false here, so the list starts out as not being on
     * the last page.
     */
    val loadingState = MutableStateFlow(isLastPage)

    /**
     * Rebuilds the list when stored events or the last-page flag change; equal consecutive results
     * are dropped, and errors go to onError.
     */
    val messages = combine(messageRepository.observeEventsByAccount(accountId), loadingState) { events, lastPage ->
        buildMessageListItemStates(events, lastPage)
    }
        .distinctUntilChanged { old, new -> old == new }
        .asLiveData { cacheRepository.recordException(it) }

    fun refresh() {
        scope.launch {
            // Paging restarts from the first page: the last-page flag and cursor are cleared
            // before loading, so the request carries no cursor.
            isLastPage = false
            loadingState.emit(false)
            cursor = null
            loadMessages(false)
        }
    }

    /**
     * The next page of the list, from the cursor the last page left (EndlessScrollListener, once
     * the list is scrolled to its end and isLastPage is still false).
     */
    fun loadNextPage() {
        scope.launch { loadMessages(false) }
    }

    suspend fun loadMessages(syncMessages: Boolean) {

        val patient = fetchRecords() ?: return

        // A null cursor requests the first page; the returned cursor is kept only on the Success
        // result.
        val (result, nextCursor) = messageRepository.submitEvent(patient, cursor, syncMessages)

        when (result) {
            CancelResult.Success -> {
                cursor = nextCursor
                // No cursor returned means the last page has been loaded
                val lastPage = nextCursor == null
                isLastPage = lastPage
                viewModelScope.launch { loadingState.emit(lastPage) }
            }
            CancelResult.Maintenance -> {
                startDownload()
            }
            CancelResult.Logout -> {
                startUpload()
                postEvent(RefreshAction.INSTANCE)
            }
            else -> {
                // Any result other than the three above clears state instead of paging.
                postEvent(ClearState2.INSTANCE)
            }
        }
    }
}
