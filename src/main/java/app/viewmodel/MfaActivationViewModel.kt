package app.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.filterNotNull
import app.auth2.AuthRepository
import app.storage.EnvironmentLookup
import app.auth2.loadResetPasswordUrl
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.action2.ActionHandler
import core.PatientSession
import app.sync.ScanStore as ScanRepository
import app.sync.SyncCoordinator
import app.model.Patient3 as Account
import app.events.MfaActivated
import events.MfaActivationFailed
import events.MfaActivationStarted
import events.OpenActivationUrl
import app.domain.user.Failure as OutcomeFailure
import streams.StreamAdapter
import java.net.URL

class MfaActivationViewModel(
    application: Application,
    sessionId: Int,
    val pendingIds: List<*>,
    val sourceItems: List<*>,
    val activationCode: String,
) : ConnectedViewModel(application, sessionId), ActionHandler {

    val patientSession: PatientSession = kodein.instance()
    val syncCoordinator: SyncCoordinator = kodein.instance()
    val scanStore: ScanRepository = kodein.instance()

    /** The signed-in account as it changes (its MFA flag drives the screen state). */
    val accountUpdates: kotlinx.coroutines.flow.Flow<Account> get() = patientFlow.filterNotNull()

    /** Asks the backend for the account's MFA activation page. */
    val authRepository: AuthRepository = kodein.instance()

    /** The environments' contacts: the support address shown once MFA is on (FlowStepCollector kind 20). */
    val environments: EnvironmentLookup = kodein.instance()

    /** The URL schemes whose pages end the activation in the web view (MfaWebViewClient). */
    val callbackSchemes: List<*> get() = pendingIds

    val stateFlow = BaseViewModel.toTimedSharedFlow(
        this,
        StreamAdapter(accountUpdates.onStart(MfaStateCollector(this, null)), 11, this)
    )

    suspend fun handleActivationUrl(account: Account) {
        // Posted before the request, so observers see the start even when the request fails.
        postEvent(MfaActivationStarted)

        val api = authRepository
        val result = api.executeRequest(account.kind) { api.loadResetPasswordUrl(it) ?: Unit }

        // On failure the account state is not reloaded and no URL is opened.
        if (result is OutcomeFailure) {
            postEvent(MfaActivationFailed)
            return
        }

        val url = result.valueOrNull() as? URL
        val rawUrl = url?.toString()

        // With no URL there is nothing to open, so activation completes here and posts
        // MfaActivated.
        if (rawUrl == null) {
            loadAccountState()
        } else {
            postEvent(OpenActivationUrl(rawUrl))
        }
    }

    suspend fun loadAccountState() {
        // Throws IllegalArgumentException with this message when there is no current account.
        val account = requireNotNull(fetchRecords()) { "account cannot be null" }
        // The sync marking happens before the activated event is posted.
        syncCoordinator.markSynced(accountId, false)
        postEvent(MfaActivated(account.email))
    }

    companion object {
        /** The form the decompiled continuation (Java) resumes [handleActivationUrl] in. */
        @JvmStatic
        suspend fun handleActivationUrl(viewModel: MfaActivationViewModel, account: Account) = viewModel.handleActivationUrl(account)
    }
}
