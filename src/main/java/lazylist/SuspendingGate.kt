package lazylist

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.compose.ui.Modifier.Element as ModifierElement

class SuspendingGate : ModifierElement {
    var open = false
    var continuation: Continuation<Unit>? = null

    /**
     * Returns at once when open; otherwise parks and replaces the stored waiter.
     */
    suspend fun await() {
        if (open) return
        val previous = continuation
        // Nothing here resumes the waiter; it stays parked until another caller resumes the stored
        // continuation.
        suspendCoroutine<Unit> { continuation = it }
        // Once resumed, wake the waiter that was parked before this one.
        previous?.resume(Unit)
    }
}
