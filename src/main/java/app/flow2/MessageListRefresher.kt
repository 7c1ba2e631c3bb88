package app.flow2

import app.di.TimelineItem
import android.view.View
import app.di.UnreadIndicator
import app.model.Patient
import app.sync.AccountFieldAccessor.Companion.SET_UPDATED
import com.h43.jalrarix.ui.message.MessageFragment
import kotlin.jvm.internal.Ref

class MessageListRefresher(
    private val owner: MessagePresenterImpl,
    private val patientState: Patient,
    private val items: List<TimelineItem>,
    private val needsRefresh: Ref.BooleanRef
) {
    /**
     * The list UI update is skipped when the binding is null, but the pending record update below
     * still runs.
     */
    suspend fun refresh() {
        val fragment = (owner.host as MessageFragment)
        fragment.binding?.let { binding ->
            fragment.adapter.enabled = patientState.backingAccount.isRegistered()
            binding.progressBar.visibility = View.GONE
            binding.group.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // Index of the last UnreadIndicator in items, or null when there is none.
            val unreadIndex = items.filterIsInstance<UnreadIndicator>().lastOrNull()?.let {
                items.indexOf(it)
            }
            // Captured before submitList so the check reflects the list the user was looking at.
            // The view is at the bottom when it cannot scroll further down.
            val atBottom = fragment.binding?.recyclerView?.let { !it.canScrollVertically(1) } == true
            fragment.adapter.submitList(
                items,
            ) {
                // Once the list is applied, jump to the unread marker or stay at the bottom
                if (unreadIndex != null) {
                    binding.recyclerView?.scrollToPosition(unreadIndex)
                } else if (atBottom) {
                    binding.recyclerView?.scrollToPosition(fragment.adapter.itemCount - 1)
                }
            }
        }
        if (needsRefresh.element) {
            // The flag is cleared before the update, so one set flag leads to one updateRecord
            // call.
            needsRefresh.element = false
            this@MessageListRefresher.owner.repository
                .updateRecord(
                    this@MessageListRefresher.owner.record,
                    SET_UPDATED
                )
        }
    }
}
