package app.flow2

import app.viewmodel.DeferredNotifyCoroutine
import app.viewmodel.EnvironmentLoginViewModel
import app.events.LoginViewModel
import com.h43.jalrarix.ui.login.LoginFlowActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The login screen's view model under the name the custom-url callback reads. */
val LoginFlowActivity.presenter: LoginViewModel
    get() = viewModel

/**
 * The decompiled call form of the environment save coroutine (owner, environment, completion,
 * waitForReady): a block for launch that runs it.
 */
internal fun DeferredNotifyCoroutine(
    owner: EnvironmentLoginViewModel,
    message: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    waitForReady: Boolean,
): suspend CoroutineScope.() -> Unit = {
    DeferredNotifyCoroutine(owner, message, waitForReady).run()
}
