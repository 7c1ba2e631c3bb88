package app.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import screens.CredentialsLoginRequest
import screens.TokenLoginRequest

/**
 * The coroutine DirectLoginViewModel.start launches for a token sign-in: it switches to the
 * request's environment and signs in there (switchEnvironment).
 */
class TokenLoginLambda(
    private val viewModel: DirectLoginViewModel,
    private val request: TokenLoginRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { switchEnvironment(viewModel, request) }.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The coroutine DirectLoginViewModel.start launches for a credentials sign-in: it loads the
 * request's auth configuration and asks the server for tokens (loadEnvironment).
 */
class CredentialsLoginLambda(
    private val viewModel: DirectLoginViewModel,
    private val request: CredentialsLoginRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loadEnvironment(viewModel, request) }.startCoroutineUninterceptedOrReturn(continuation)
}
