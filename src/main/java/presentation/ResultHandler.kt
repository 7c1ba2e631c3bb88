package presentation

import app.di.RetryAction
import app.model.ImageInfo
import app.model.Patient3
import java.util.Objects

/** Callbacks of [ConnectedPresenter], selected by [arity]. */
class ResultHandler(
    private val owner: ConnectedPresenter,
    private val arity: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (arity) {
            // Only the result's string form is built; nothing else is done with it.
            0 -> Objects.toString(p1 as Patient3?)
            1 -> {
                // A null id or another connection's id is ignored; only owner's connectionId
                // triggers RetryAction.
                val id = p1 as Int?
                if (id != null && id == owner.connectionId) {
                    owner.actionHandler.handle(RetryAction.retry)
                }
            }
            // Any arity above 2 expects an ImageInfo; a different type fails the cast.
            2 -> owner.presenter.onError(p1 as Throwable)
            else -> owner.onEvent(p1 as ImageInfo?)
        }
    }
}
