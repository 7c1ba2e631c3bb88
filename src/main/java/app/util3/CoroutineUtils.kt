/*
 * Forwards to the Kotlin coroutine intrinsics so callers can create, intercept or start a suspend
 * block with an explicit receiver and completion continuation.
 */
package app.util3

import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object CoroutineUtils {
    @JvmField
    var cachedMethod: Method? = null

    @JvmField
    var initialized: Boolean = false

    fun createCoroutine(
        block: suspend Any?.() -> Any?,
        receiver: Any?,
        continuation: Continuation<Any?>,
    ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, continuation)

    fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> =
        continuation.intercepted()

    fun startUninterceptedOrReturn(
        block: suspend Any?.() -> Any?,
        receiver: Any?,
        continuation: Continuation<Any?>,
    ): Any? {
        // Runs the block in the caller's thread and returns either the block's value or
        // COROUTINE_SUSPENDED; in the suspended case the continuation receives the value later.
        return block.startCoroutineUninterceptedOrReturn(receiver, continuation)
    }
}
