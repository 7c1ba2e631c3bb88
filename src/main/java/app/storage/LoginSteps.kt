package app.storage

/*
 * The sign-in failures, one object each; BaseLoginActivity.handleLoginState shows each its own
 * way. The view models name the same steps by their cause; those names stand below as aliases.
 */

/** An error no other step covers: the sign-in dialog, then a retry. */
object MessageStep : FlowStep()

/** The answer could not be read: the same dialog as [MessageStep]. */
object FallbackMessageStep : FlowStep()

/** No environment knows the account: a notice without a title. */
object NoticeStep : FlowStep()

/** The credentials were refused. */
object ConfirmStep : FlowStep()

/** The server failed or did not answer in time: a titled notice. */
object TitledNoticeStep : FlowStep()

/** The network failed: a toast, then a retry. */
object ToastStep : FlowStep()

typealias Unresolved = NoticeStep
typealias Unknown = MessageStep
typealias ParseFailed = FallbackMessageStep
typealias ServerFailed = TitledNoticeStep
typealias NetworkFailed = ToastStep

typealias DefaultFlowStep = ConfirmStep
typealias ParseFailureStep = FallbackMessageStep
typealias ServerErrorStep = TitledNoticeStep
typealias NetworkErrorStep = ToastStep

/* The names DirectLoginViewModel's credentials sign-in (loadEnvironment) gives the same steps. */
typealias AuthOutcome = FlowStep
typealias NetworkFailure = ToastStep
typealias Unauthorized = ConfirmStep
typealias ServerFailure = TitledNoticeStep
typealias UnknownFailure = MessageStep
