package app.flow2

import kotlinx.coroutines.CoroutineScope

/** Loads the current patient and, when there is one, hands it to the presenter. */
internal class LoadAndApplyAction(
  private val viewModel: JournalPresenter,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    // A null patient is skipped, so applyPatient only receives a loaded patient.
    viewModel.loadPatient()?.let { patient -> viewModel.applyPatient(patient) }
  }
}
