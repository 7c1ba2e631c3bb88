package app.flow2

import com.h43.jalrarix.ui.prescan.PrescanActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the planning state of an eligible scan that has no capture yet, then closes the
 * pre-scan screen.
 */
internal class FinishPrescanAction(private val owner: PrescanPresenterImpl) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val aligners = owner.resultRepository.fetchScan(owner.patientIdentity)
    // The planning state is updated only for an eligible account with no capture yet; a null scan,
    // patient or account skips it, and the screen closes either way.
    if (aligners?.patient?.backingAccount?.isEligible() == true && aligners.capture == null) {
      owner.resultRepository.updatePlanningState(aligners)
    }
    (owner.view as PrescanActivity).finish()
  }
}
