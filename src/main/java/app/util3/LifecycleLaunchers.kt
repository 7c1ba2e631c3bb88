package app.util3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects a screen's state flows while the screen is started: collection stops when the owner
 * stops and starts again from the flow's current state when it is started again.
 */
object LifecycleLaunchers {

    @JvmStatic
    fun <T> collectInLifecycle(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>): Job =
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(collector) }
        }

    @JvmStatic
    fun <T> collectInLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Any?): Job =
        collectInLifecycle(flow, owner, FlowCollector { value -> action(value) })
}
