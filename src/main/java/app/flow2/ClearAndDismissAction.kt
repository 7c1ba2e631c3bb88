package app.flow2

import kotlinx.coroutines.CoroutineScope

/** Clears the auto-shown scan sections, then pauses the scan listener. */
internal class ClearAndDismissAction(private val viewModel: JournalPresenter) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    viewModel.sectionPreferences.clearAutoShowScanSections()
    // The auto-shown sections are cleared before the scan listener is paused.
    viewModel.dataSource.openListener(viewModel.scope).onPaused()
  }
}
