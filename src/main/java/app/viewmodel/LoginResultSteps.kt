package app.viewmodel

import app.domain.user.AuthFailure
import app.domain.user.ParseFailure
import app.domain.user.ServerFailure
import app.domain.user.SessionExpired
import app.domain.user.TimeoutError
import app.session.InvalidToken
import app.session.LoginLinkResult
import app.session.LoginResult
import app.session.LoginSuccess
import app.session.MaintenanceMode
import app.session.NetworkError
import app.session.UnexpectedError
import app.session.WrongCredentials
import app.storage.AccountSuccessStep
import app.storage.ConfirmStep
import app.storage.FallbackMessageStep
import app.storage.FlowStep
import app.storage.MessageStep
import app.storage.TitledNoticeStep
import app.storage.ToastStep

/**
 * The login step (BaseLoginActivity.handleLoginState) of an AccountManager sign-in result: the
 * signed-in account goes on with its attention flag, refused credentials or tokens ask again,
 * maintenance is a server failure, a lost network a toast and a retry.
 */
internal fun LoginResult.toFlowStep(): FlowStep = when (this) {
    is LoginSuccess -> AccountSuccessStep(account, needsAttention)
    WrongCredentials, InvalidToken -> ConfirmStep
    MaintenanceMode -> TitledNoticeStep
    NetworkError -> ToastStep
    UnexpectedError, is LoginLinkResult -> MessageStep
}

/** The login step of a sign-in that failed with this error (as AuthenticateCoroutine maps it). */
internal fun Throwable.toFlowStep(): FlowStep = when (this) {
    is AuthFailure, is SessionExpired -> ConfirmStep
    is ParseFailure -> FallbackMessageStep
    is ServerFailure, is TimeoutError -> TitledNoticeStep
    is app.domain.user.NetworkError -> ToastStep
    else -> MessageStep
}
