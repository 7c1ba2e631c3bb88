package app.coroutines

import app.model.Patient3
import app.storage.patientStatusFlow
import app.viewmodel.ScanDetailViewModel2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * transformLatest steps built as the Java view models build a suspend lambda: (no completion, the
 * target, [kind]). Kind 13 is the attachment pager's step (ScanDetailViewModel2.stateLiveData): for
 * each signed-in patient, the flow of the patient's kind (patientStatusFlow: connected or offline);
 * no patient (signed out) emits nothing.
 */
class EventLoadCallable2(
    completion: Continuation<*>?,
    private val target: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            13 -> {
                val patient = value as Patient3? ?: return
                patientStatusFlow(collector, patient, target as ScanDetailViewModel2)
            }
            else -> throw IllegalArgumentException("No step of kind $kind")
        }
    }
}
