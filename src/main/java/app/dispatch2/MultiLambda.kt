/*
 * Chooses between two behaviours by caseId, sharing one captured value and ignoring p1. Case 8
 * unpacks nested pairs into a four-argument factory that yields a ViewModel. Case 18 reads the
 * class of a ViewModelFlowHolder's dispatcher and returns Unit. Any other id throws.
 */
package app.dispatch2

import android.app.Application

class MultiLambda(
    val caseId: Int,
    val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val c = p2 as Pair<*, *>
                // For p2 = Pair(app, Pair(handle, Pair(identity, extra))), the call is invoke(app,
                // identity, handle, extra), so identity comes before handle.
                return (captured as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(
                    c.first as Application,
                    ((c.second as Pair<*, *>).second as Pair<*, *>).first as app.model.PatientIdentity,
                    (c.second as Pair<*, *>).first as androidx.lifecycle.SavedStateHandle,
                    ((c.second as Pair<*, *>).second as Pair<*, *>).second,
                ) as androidx.lifecycle.ViewModel
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val trace = p2 as Throwable
                (captured as app.scan5.ViewModelFlowHolder).dispatcher.javaClass
                return Unit
            }
            else -> throw IllegalArgumentException("MultiLambda kind $caseId")
        }
    }
}
