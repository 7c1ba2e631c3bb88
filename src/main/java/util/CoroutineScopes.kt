package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

/**
 * A scope for the searches and pages of one screen: it runs in this scope's context and is
 * cancelled with it, while a failed or cancelled job of its own leaves its siblings and this scope
 * running.
 */
fun CoroutineScope.createScope(): CoroutineScope =
    CoroutineScope(coroutineContext + SupervisorJob(coroutineContext.job))
