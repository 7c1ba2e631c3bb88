package app.viewmodel

import android.app.Application
import android.content.SharedPreferences
import app.domain.user.AbortError
import app.domain.user.ConfigProvider
import app.domain.user.EnvironmentId
import app.domain.user.NetworkError
import app.domain.user.ParseFailure
import app.domain.user.TimeoutError
import app.events.AuthResultWithClose
import app.events.DmAuth
import app.events.HelloState
import app.events.LoginViewModel
import app.events.ShowAutomaticLogoutDialog
import app.events.ShowPage
import loginevents.ShowSecretCodePrompt
import app.storage.ContinueStep
import app.storage.EnvironmentLookup
import app.storage.FlowStep
import app.storage.NetworkFailed
import app.storage.ParseFailed
import app.storage.ServerFailed
import app.storage.Unknown
import app.storage.Unresolved
import app.sync.AccountManager
import app.sync.AuthTokenStore
import app.sync.ScanStore
import app.settings2.DeviceSettings
import app.account.FalseSupplier
import app.util3.BaseObject
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import com.github.salomonbrys.kodein.instance
import java.util.concurrent.CancellationException

/**
 * [EnvironmentLoginViewModel] handles the logic for resolving the user's environment, fetching
 * the login configuration for an e-mail address, and saving the selected environment. It holds the
 * current environment state and posts the resulting login events.
 *
 * @property environmentStore Holds the currently active environment ID and the known environments.
 * @property sessionStore Configuration provider.
 * @property userRepository Logs the account in against an environment.
 * @property featureFlags Reports whether scans were deleted.
 * @property environmentApi Fetches the login configuration for an e-mail address.
 */
internal class EnvironmentLoginViewModel(application: Application) : BaseViewModel(application), LoginViewModel {

    private val environmentStore: EnvironmentLookup = kodein.instance()
    private val sessionStore: ConfigProvider = kodein.instance()
    /** The configuration provider under the name the custom-url callback reads (a DeviceSettings). */
    internal val deviceSettings: ConfigProvider get() = sessionStore
    internal val userRepository: AccountManager = kodein.instance()
    private val featureFlags: ScanStore = kodein.instance()
    private val environmentApi: AuthTokenStore = kodein.instance()

    val loadingState = MutableStateFlow(false)

    /** Whether the welcome screen's doctor button opens the doctor password sign-in (DoctorLoginClickListener). */
    @JvmField
    val passwordLoginEnabled: Boolean = true
    override val launchDispatcher: HelloState get() = HelloState.INSTANCE

    override val isActive: Boolean get() = true
    /**
     * Captures the store's current environment at construction; saveEnvironment keeps it in step
     * afterwards.
     */
    val currentEnvironmentState = MutableStateFlow<EnvironmentId?>(EnvironmentId(environmentStore.environmentStore.getSelectedEnvironmentId()))

    init {
        val showDPInfoModal = userRepository.isProLogoutEnabled()
        val clearCache = userRepository.preferences.get("deleted_db_flag", FalseSupplier).get() as Boolean
        // Any one of the four checks shows the dialog; only showDPInfoModal is passed along to it.
        if (clearCache || userRepository.isAutomaticLogoutEnabled() ||
            featureFlags.hasDeletedScans() || showDPInfoModal
        ) {
            postEvent(ShowAutomaticLogoutDialog(showDPInfoModal))
        }
    }

    /** Asks for the hidden code that opens the environment choice (LoginEventHandler). */
    override fun onSecretShortcutActivated() {
        postEvent(ShowSecretCodePrompt)
    }

    suspend fun fetchEnvironmentData(email: String) {
        try {
            val response = environmentApi.tokenStore.getConfigurationForEmail(email)
            val config = DmAuth(response, email)
            finishLoading(config)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Timeouts and aborts both count as server failures; any unlisted error becomes
            // Unknown.
            val error = when (e) {
                is TimeoutError, is AbortError -> ServerFailed
                is ParseFailure -> ParseFailed
                is NetworkError -> NetworkFailed
                else -> Unknown
            }
            postEvent(AuthResultWithClose(error, false))
        }
    }

    /**
     * Executes the environment resolution process for a given email. Upon successful resolution, it
     * saves the resolved environment and executes the specified action.
     *
     * @param email The user's email address.
     * @param action A suspending lambda executed with the [ContinueStep] when resolution succeeds.
     */
    suspend fun collectEnvironmentResult(email: String, action: suspend (FlowStep) -> Unit) {
        val environmentResult = resolveEnvironment(email)
        // Only a ContinueStep saves its environment and runs action; any other result is posted as
        // a failure and action is never called.
        if (environmentResult is ContinueStep) {
            saveEnvironment(environmentResult.environmentId)
            action(environmentResult)
        } else {
            postEvent(AuthResultWithClose(environmentResult, false))
        }
    }

    internal fun finishLoading(authResult: BaseObject) {
        setLoading(false)
        postEvent(ShowPage(authResult, false))
    }

    fun saveEnvironment(environmentId: EnvironmentId?) {
        // A null id leaves the stored preference and settings untouched, but the state still
        // becomes EnvironmentId(null).
        val env = environmentId?.value
        val store = environmentStore.environmentStore
        val settings = sessionStore as DeviceSettings
        if (env != null) {
            val editor: SharedPreferences.Editor = settings.networkStateContainer.sharedPreferences.edit()
            editor.putString("currentEnv", env)
            // apply() writes to disk asynchronously, so the in-memory setting is updated right
            // after instead of waiting.
            editor.apply()
            settings.currentEnvChannel.value = env
        }
        currentEnvironmentState.value = env?.let(::EnvironmentId)
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Determines which environment a user should authenticate against, trying the current
     * environment and then its chain of fallback environments.
     *
     * @param email The user's email address to resolve.
     * @return A [FlowStep] indicating the outcome (success with environment ID or failure).
     */
    suspend fun resolveEnvironment(email: String): FlowStep {
        var result: FlowStep = Unresolved
        // Follow the fallback chain from the current environment, stopping at a repeated one
        val environmentHistory: List<EnvironmentId> = buildList {
            var environment: EnvironmentId? = EnvironmentId(environmentStore.environmentStore.getSelectedEnvironmentId())
            // Stops on a missing fallback or on an environment already listed, so a cycle ends the
            // walk: A→B→A gives [A, B].
            while (environment != null &&
                !contains(environment)
            ) {
                add(environment)
                val fallbackEnvironment = environmentStore.environmentStore.loadEnvironments()[environment]
                environment = fallbackEnvironment?.fallbackEnvironmentId?.let(::EnvironmentId)
            }
        }
        // Logins are tried only with a fallback chain or a DmAuth config; otherwise the result is
        // returned directly without any login call.
        if (environmentHistory.size > 1 || environmentStore.hasDmAuthConfig(
                environmentHistory.first()
            )
        ) {
            for (el in environmentHistory) {
                // Saved before each attempt so loginAccount runs against that environment; the
                // loop stops at the first ContinueStep.
                saveEnvironment(el)
                result = userRepository.loginAccount(email)
                if (result is ContinueStep) {
                    break
                }
            }
            if (result !is ContinueStep) {
                // When every attempt fails, the saved environment is set from the history's first
                // entry instead of staying on the last one tried.
                saveEnvironment(environmentHistory.first())
            }
        } else {
            result = ContinueStep(environmentHistory.first(), 1)
        }
        return result
    }

    companion object {
        /** The form the sign-in screens' click listeners (Java) call [finishLoading] in. */
        @JvmStatic
        fun finishLoading(viewModel: EnvironmentLoginViewModel, authResult: BaseObject) = viewModel.finishLoading(authResult)

        /** The forms the decompiled continuations (Java) resume [fetchEnvironmentData] and [collectEnvironmentResult] in. */
        @JvmStatic
        suspend fun fetchEnvironmentData(viewModel: EnvironmentLoginViewModel, email: String) = viewModel.fetchEnvironmentData(email)

        @JvmStatic
        suspend fun collectEnvironmentResult(viewModel: EnvironmentLoginViewModel, email: String, action: suspend (FlowStep) -> Unit) =
            viewModel.collectEnvironmentResult(email, action)
    }
}
