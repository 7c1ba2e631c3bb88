package app.di

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Exposes the lifecycle owner and a collectFlow entry returning the launched Job.
 */
interface ViewHost {
    fun collectFlow(collector: suspend CoroutineScope.() -> Unit): Job

    val lifecycleOwner: LifecycleOwner
}
