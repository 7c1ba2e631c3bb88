/*
 * Marks the journal record with the clear-sync flag, then shows a two-choice dialog from the
 * journal fragment whose content is an inflated scan permissions layout.
 */
package app.flow2

import app.home.JournalFragment
import app.home.JournalFragmentCallback
import app.scan.ui3.ScanPermissionsController
import app.sync.AccountSyncManager
import app.util3.Dialogs
import kotlinx.coroutines.CoroutineScope

/** Updates the journal record, then shows a two-choice dialog. */
internal class ShowDialogAction(private val viewModel: JournalPresenter) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val repository = viewModel.journalRepository

    (repository as AccountSyncManager).updateRecord(viewModel.scope, app.sync.AccountFieldAccessor.CLEAR_SYNC_FLAG)

   val richView = (viewModel.view as JournalFragment)

    // Both choices call back into the journal fragment and are told apart only by the number
    // passed, 12 or 13.
    Dialogs
      .showTwoChoiceDialog(
        ScanPermissionsController.bind(
            richView.getLayoutInflater().inflate(2131624055, null, false)
          ),
        richView.requireContext(),
        2132017332,
        2132017331,
        JournalFragmentCallback(richView, 12),
        JournalFragmentCallback(richView, 13),
      )
  }
}
