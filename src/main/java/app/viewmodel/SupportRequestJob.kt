/*
 * Syncs the support chat user for the current account and posts either SupportChatReady or a
 * mail-support event with the environment's support address.
 */
package app.viewmodel

import app.events.ShowIntercomSupportError as ShowMailSupport
import app.events.SupportChatReady

private suspend fun PatientProfileViewModel.supportRequestJob() {
    try {
        isLoadingState.value = true
        // The early return still passes through finally, so the loading flag is cleared.
        val account = fetchRecords() ?: return
        val meta = timeframeUseCase.syncIntercomUser(account, fetchRecord())
        when {
            meta.isSuccess -> postEvent(SupportChatReady)
            else -> {
                // Report the failure, then offer support by mail instead
                meta.exceptionOrNull()?.let { cacheRepository.report(it) }
                postEvent(
                    ShowMailSupport(
                        notificationUseCase.getContact(account.kind.env.name).mailSupport
                    )
                )
            }
        }
    } finally {
        isLoadingState.value = false
    }
}
