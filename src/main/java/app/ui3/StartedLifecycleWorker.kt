/*
 * Runs block each time the owner is STARTED and cancels it on stop; run() returns only once the
 * lifecycle is destroyed.
 */
package app.ui3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleWorker(
    private val lifecycleOwner: BaseActivity2,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
