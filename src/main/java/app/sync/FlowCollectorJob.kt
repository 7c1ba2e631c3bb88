/*
 * Collects the owner's ticks with an UploadStateCollector and logs other exceptions instead of
 * letting them end the coroutine.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class FlowCollectorJob(private val  owner: UploadStateMachine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            owner.ticks.collect(UploadStateCollector(owner, 1))
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops.
            throw  ex
        } catch (ex: Exception) {
            owner.logger.log(ex)
        }
    }
}
