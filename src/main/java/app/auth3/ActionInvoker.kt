package app.auth3

/**
 * Every kind calls performAction, so the kind value does not change behaviour.
 */
internal class ActionInvoker(private val activity: BaseLoginActivity, private val kind: Int) : () -> Unit {

    override operator fun invoke(): Unit {
        when (kind) {
            0 -> activity.performAction()
            1 -> activity.performAction()
            2 -> activity.performAction()
            else -> activity.performAction()
        }
    }
}
