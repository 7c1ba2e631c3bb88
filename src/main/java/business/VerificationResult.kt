package business

/** Outcome of a code verification (AccountSyncManager.verifyCode). */
sealed class VerificationResult

/** The code was accepted; value is what the server answered for it. */
data class VerificationSuccess(val value: Any) : VerificationResult()

object VerificationMaintenance : VerificationResult()

/** The account is gone or its session was refused. */
object VerificationLogout : VerificationResult()

object VerificationFailure : VerificationResult()
