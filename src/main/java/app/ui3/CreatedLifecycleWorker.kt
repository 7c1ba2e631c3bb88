/*
 * Runs block each time the owner reaches CREATED and cancels it when the lifecycle falls below
 * that state; run() suspends until the lifecycle is destroyed.
 */
package app.ui3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class CreatedLifecycleWorker(
    private val lifecycleOwner: BaseActivity2,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, block)
    }
}
