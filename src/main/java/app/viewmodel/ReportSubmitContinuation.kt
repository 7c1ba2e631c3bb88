/*
 * Syncs the current account with the support chat service, then posts a help navigation on success
 * or a support error with the contact's support mail on failure.
 */
package app.viewmodel

import app.events.GoToHelp
import app.events.ShowIntercomSupportError
import app.sync.IntercomUserSync

internal class ReportSubmitContinuation(
    private val viewModel: AccountProfileViewModel,
) {
    suspend operator fun invoke() {
        try {
            // The finally block resets this flag on every exit, including the early return when no
            // account loads and any thrown error.
            viewModel.refreshState.value = true
            val patient = viewModel.loadAccount() ?: return
            val result = (viewModel.syncRepository as IntercomUserSync).syncIntercomUser(patient, null)
            if (result.isFailure) {
                // The error is reported only when the failed result carries an exception, but the
                // error event is posted in either case.
                result.exceptionOrNull()?.let { error ->
                    viewModel.errorReporter.report(error)
                }
                viewModel.postEvent(
                    ShowIntercomSupportError(
                        viewModel.userRepository.getContact(patient.kind.env.name).mailSupport,
                    ),
                )
            } else {
                viewModel.postEvent(GoToHelp(patient.isRegistered))
            }
        } finally {
            viewModel.refreshState.value = false
        }
    }
}
