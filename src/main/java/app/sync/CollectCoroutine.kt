/*
 * Collects the owner's API flow into its collect method. Cancellation is rethrown so the coroutine
 * can stop, and any other exception silently ends collection.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class CollectCoroutine(private val owner : ScanUploadManager): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try { owner.api.flow.collect(owner::collect) }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) { /** DISCARD **/ }
    }
}
