/*
 * Loads the account and patient, reads the support address from the contact keyed by the patient's
 * account environment, takes the current account list, and hands all of it to the support e-mail
 * helper.
 */
package app.flow2

import app.home.JournalFragment
import app.model.GuardianAccount2 as GuardianAccount
import app.scheduling.SupportHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Gathers the account, patient and feedback address, then opens the support e-mail.
 */
internal class MailFeedbackAction(private val viewModel: JournalPresenter) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val accountStateMachine = viewModel.loadAccount()
    // With no patient there is no environment key, so no e-mail is opened.
    val patient = viewModel.loadPatient() ?: return
    val fragment = viewModel.view as JournalFragment
    val configKey = patient.backingAccount.kind.env.name

    val message =
      viewModel.photoStore.getContact(configKey).mailSupport
    val tags = viewModel.accountManager.accountsFlow.first()

    // Only a guardian account gets its patient list attached; any other account passes null.
    SupportHelpers.sendSupportEmail(
      fragment.requireContext(),
      message,
      viewModel.prefs,
      viewModel.loadAccount(),
      patient,
      if (accountStateMachine is GuardianAccount)
        viewModel.accountManager.accountStore.getPatients(accountStateMachine)
      else null,
      tags,
    )
  }
}
