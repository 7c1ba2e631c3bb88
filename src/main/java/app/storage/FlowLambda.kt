package app.storage

import app.account.PreviousScanLocalRepositoryImpl
import app.domain.user.PreviousScan
import app.model.Patient
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform step of a combine over several flows: applies the caller's function to the
 * latest value of each flow, in flow order, and emits its result. Kind 9 carries a function of
 * two values (first argument, CombinedFlow); kinds 6, 7 and 8 one of three, four and five values
 * (second argument, MappingFlow2 kinds 7 to 9).
 * Kind 0 is the scan history's transformLatest step (ScanObserverLambda, second the
 * PreviousScanStoreImpl): the patient's stored previous scans, as their dated states newest first
 * (ItemMapper), again whenever the previous_scan table changes.
 */
class FlowLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (kind == 0) {
            val patient = value as Patient
            val mapper = ItemMapper(collector, patient)
            val persistenceId = patient.persistenceId
            if (persistenceId == null) {
                mapper.emit(emptyList<PreviousScan>())
            } else {
                val scans: PreviousScanLocalRepositoryImpl = (second as PreviousScanStoreImpl).kodein.instance()
                scans.observePreviousScans(persistenceId).collect(mapper)
            }
            return
        }
        val values = value as Array<Any?>
        val result = when (kind) {
            6 -> (second as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
            7 -> (second as suspend (Any?, Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2], values[3])
            8 -> (second as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(
                values[0], values[1], values[2], values[3], values[4],
            )
            9 -> (first as suspend (Any?, Any?) -> Any?)(values[0], values[1])
            else -> throw IllegalArgumentException("No combine step of kind $kind")
        }
        collector.emit(result)
    }

    companion object {
        /** The array factory combine passes: no typed array, the values come as Array<Any?>. */
        @JvmField
        val NO_ARRAY: () -> Array<Any?>? = { null }
    }
}
