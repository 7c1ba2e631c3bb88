package app.stages

import app.model.Patient3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream session flow mapped per [kind]. Kind 2 is the account profile's footer suffix
 * (AccountProfileViewModel.eventSource, shown by MfaFragment after the app version): the name of
 * the signed-in account's environment, null while no account is signed in.
 */
class SourceStage(private val upstream: Flow<*>, private val kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { value ->
            when (kind) {
                2 -> collector.emit((value as Patient3?)?.kind?.env?.name?.value)
                else -> throw IllegalArgumentException("No kind $kind")
            }
        }
    }
}
