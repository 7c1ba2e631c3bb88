/*
 * Marks the journal record with the clear-sync flag through the account sync manager, then hides
 * the scan permissions card on the journal fragment.
 */
package app.flow2

import androidx.cardview.widget.CardView
import app.home.JournalFragment
import app.scan.ui3.ScanPermissionsController
import app.sync.AccountSyncManager
import kotlinx.coroutines.CoroutineScope

/** Updates the journal record, then hides the scan permissions card. */
internal class HideCardAction(private val viewModel: JournalPresenter) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val repository = viewModel.journalRepository as AccountSyncManager

   (repository as AccountSyncManager).updateRecord(viewModel.scope, app.sync.AccountFieldAccessor.CLEAR_SYNC_FLAG)

   // If the binding or its scan permissions view is null, the safe calls skip the hide.
   val b = (viewModel.view as JournalFragment).binding
    val card = (b?.scanPermissions as ScanPermissionsController?)?.rootView as CardView?
    card?.visibility = 8
  }
}
