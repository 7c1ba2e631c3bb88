package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth2.ConnectedApiRepository
import app.auth2.QuickRepliesLoader
import app.domain.user.Failure
import app.events.Mode
import app.domain.user.ServiceUnavailableError
import app.domain.user.UnauthorizedError
import app.messaging.QuickReply
import app.messaging.QuickReplyList
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.net.UploadFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The quick-reply list's loading (ReviewViewModel): every quick reply of the patient is fetched,
// page by page (QuickRepliesLoader: 40 a page, by title), with the session of the screen's account;
// the search then filters them locally.

/**
 * Loads the quick replies of ReviewViewModel's patient (its third constructor argument, stored as
 * pageSize: the factory passes the screen's PATIENT_ID extra there) into items, then shows the
 * ones matching the current search in filteredItems. isLoading is true while it runs. A request
 * answered Logout or Maintenance is reported through the view model's session signals; on any
 * failure the replies loaded so far stay. completion is the slot the launcher's coroutine form
 * passes (unused).
 */
class BasePay(
    private val viewModel: ReviewViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        try {
            val account = viewModel.fetchRecords() ?: return
            val api = viewModel.kodein.instance<UploadFacade>() as ConnectedApiRepository
            val patientId = viewModel.pageSize
            val replies = ArrayList<QuickReply>()
            // The first page is asked with an empty cursor; a page without a next cursor is the last.
            var cursor: String? = ""
            while (cursor != null) {
                val from: String = cursor
                val response = api.executeRequest(account.kind) { auth -> QuickRepliesLoader(api, patientId, from)(auth) }
                if (response is Failure) {
                    when (response.error) {
                        is UnauthorizedError -> viewModel.onDisconnected()
                        is ServiceUnavailableError -> viewModel.onAccessRevoked()
                    }
                    return
                }
                val page = response.valueOrNull() as QuickReplyList
                replies.addAll(page.items)
                cursor = page.next
            }
            viewModel.items.clear()
            viewModel.items.addAll(replies)
            viewModel.filteredItems.emit(ReviewViewModel.filterBySearch(viewModel, viewModel.items, viewModel.lastQuery))
        } finally {
            viewModel.isLoading.value = false
            viewModel.postEvent(Mode.LOADED)
        }
    }
}

/** Loads the quick replies again (the list's pull-to-refresh). */
fun ReviewViewModel.reload() {
    viewModelScope.launch { BasePay(this@reload, null).invoke(this) }
}
