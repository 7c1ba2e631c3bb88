/*
 * Single-argument callback that chooses its action by arity: 0 and 2 report an error, 1 forwards a
 * patient, others forward image info.
 */
package presentation

import app.model.ImageInfo
import app.model.Patient

class CancelHandler(
    private val owner: ConnectedPatientPresenter,
    private val arity: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> owner.presenter.onError(p1 as Throwable)
            1 -> owner.onAction(p1 as Patient)
            2 -> owner.presenter.onError(p1 as Throwable)
            else -> owner.onStateChanged(p1 as ImageInfo?)
        }
    }
}
