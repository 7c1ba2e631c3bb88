package switcher

import app.action2.GoToHome

/**
 * io.sentry.android.sqlite.DispatchLambda's last kind (29, the account switcher's add-account row,
 * UserSwitcherHelper), taken into a class of its own; its payload is the UserSwitcher (TypedHolder's kind
 * 24), whose viewModel is already the ConnectedViewModel, and GoToHome is the Java class's INSTANCE.
 */
class SwitcherDispatchLambda(
    val kind: Int,
    val payload: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        val unit = kotlin.Unit
        return when (this.kind) {
            else ->
                (payload as UserSwitcher).let { dispatch ->
                    val viewModel = dispatch.viewModel
                        ?: throw IllegalStateException(
                            "bindViewModel should be called before " +
                                "calling other UserSwitcherHelper methods."
                        )
                    viewModel.handleAction(GoToHome.INSTANCE)
                    unit
                }
        }
    }
}
