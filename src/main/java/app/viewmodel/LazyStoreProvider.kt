/*
 * Supplies values on demand for a store owner, with the kind number choosing what to build.
 */
package app.viewmodel

import app.flows.FlowOperator
import app.sync.MessageV2Repository
import app.sync.PatientMessagesCoroutine
import com.github.salomonbrys.kodein.instance

internal class LazyStoreProvider(
    private val owner: StoreOwner,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kind 0 returns the MessageV2Repository bound in the owner's Kodein container.
        0 -> owner.kodein.instance<MessageV2Repository>()
        else -> {
            // Every other kind reads the owner's lazy processor first, which forces it to
            // initialise.
            val value = owner.lazyMessageProcessor.value
            FlowOperator(Vf.l(2, PatientMessagesCoroutine(value, null)), 16)
        }
    }
}
