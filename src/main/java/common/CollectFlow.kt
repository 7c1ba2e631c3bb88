package common

import androidx.lifecycle.LifecycleOwner
import app.util3.observeIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects the flow into [action] while [owner] is started (as observeIn). */
fun <T> Flow<T>.collectFlow(owner: LifecycleOwner, action: (T) -> Unit): Job = observeIn(owner, action)
