package app.auth3

/**
 * Every kind retries the step (onRetry), so the kind value does not change behaviour.
 */
internal class ActionInvoker(private val activity: BaseLoginActivity, private val kind: Int) : () -> Unit {

    override operator fun invoke(): Unit {
        when (kind) {
            0 -> activity.onRetry()
            1 -> activity.onRetry()
            2 -> activity.onRetry()
            else -> activity.onRetry()
        }
    }
}
