package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import kotlinx.coroutines.launch

/**
 * Resets the pagination state and loads the messages again from the first page.
 */
internal suspend fun MessageListViewModel.messageListRefresh() {
    isLastPage = false
    viewModelScope.launch { EmitBooleanFlow(this@messageListRefresh, false) }
    // Cursor and last-page flag are reset before loading, so earlier paging state is not reused.
    cursor = null
    loadMessages(true)
}
