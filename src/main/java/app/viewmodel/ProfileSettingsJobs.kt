package app.viewmodel

import app.auth2.ConnectedApiRepository
import app.auth2.loadDoctorSettings
import app.events.ShowLogoutConfirmation
import app.events.NameStageContinuation
import app.events.ShowScanPendingAlert
import app.storage.CancelResult
import app.sync.PhotoCacheFlushAction
import app.sync.SyncCoordinator
import com.github.salomonbrys.kodein.instance
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The jobs the settings screens start in their view model's scope (MfaFragment, SettingsCallback,
 * SettingsClickAction, the pull to refresh of the profile settings).
 */

/**
 * Reads the doctor's notification settings from the backend and stores them in the
 * doctor_app_settings row that [AccountProfileViewModel.settingsFlow] observes. A failed call sets
 * errorState (the screen shows the offline banner); an ended session or maintenance goes to the
 * screen through handleAction.
 */
internal suspend fun AccountProfileViewModel.loadDoctorAppSettings() {
    val binding = accountRepository
    val status = binding.store.withAccount(accountId) { account ->
        runCatching {
            loadDoctorSettings(account.kind, binding.settingsSource.settingsSource as ConnectedApiRepository, account)
        }.onSuccess { PhotoCacheFlushAction(binding)(it) }
    }
    errorState.value = status != CancelResult.Success
    handleAction(status, null, null)
}

/** The profile settings' first load (MfaFragment.onCreate): the progress dialog shows while it runs. */
class InitialLoadCoroutine(
    private val viewModel: AccountProfileViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoadingState.value = true
        try {
            viewModel.loadDoctorAppSettings()
        } finally {
            viewModel.isLoadingState.value = false
        }
    }
}

/** The pull to refresh of the profile settings: the refresh indicator shows while it runs. */
class SettingsRefreshCoroutine(private val viewModel: AccountProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshState.value = true
        try {
            viewModel.loadDoctorAppSettings()
        } finally {
            viewModel.refreshState.value = false
        }
    }
}

/** The disconnect button of the patient settings: the screen asks for confirmation (ShowLogoutConfirmation). */
class DisconnectCoroutine(
    private val viewModel: PatientProfileViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postEvent(ShowLogoutConfirmation)
    }
}

/**
 * The discomfort dialog's scan button: with a regular scan still waiting to be sent the screen
 * shows the pending-scan alert, else the prescan starts (not as a demo).
 */
class DiscomfortClosedCoroutine(
    private val viewModel: PatientProfileViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sync: SyncCoordinator = viewModel.kodein.instance()
        if (sync.hasPendingItems(viewModel.fetchRecords())) {
            viewModel.postEvent(ShowScanPendingAlert)
        } else {
            viewModel.postEvent(NameStageContinuation)
        }
    }
}

/** The disconnect button of the profile settings: the account is signed out. */
suspend fun collectNotificationState(viewModel: AccountProfileViewModel) {
    viewModel.dataSource.revokeSession(viewModel.accountId)
    viewModel.dataSource.logout(viewModel.accountId)
}
