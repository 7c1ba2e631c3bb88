package app.flow

import android.app.Application
import app.viewmodel.MfaActivationViewModel
import kotlin.jvm.internal.Lambda

/**
 * Builds the MFA activation view model of an account with the pending ids, source items and
 * activation code the presentation module was given.
 */
class FinishScanContinuation(
    private val pendingIds: List<*>,
    private val sourceItems: List<*>,
    private val activationCode: String,
    arity: Int,
) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        MfaActivationViewModel(p1 as Application, (p2 as Number).toInt(), pendingIds, sourceItems, activationCode)
}
