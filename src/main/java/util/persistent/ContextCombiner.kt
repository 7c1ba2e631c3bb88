/*
 * Two fold operations used by PersistentContextNode. JOIN_KEYS folds elements into a
 * comma-separated string for toString. MERGE_VALUES adds one element to an accumulated context for
 * plus.
 */
package util.persistent

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextCombiner(private val kind: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField
        val JOIN_KEYS: ContextCombiner = ContextCombiner(0)
        @JvmField
        val MERGE_VALUES: ContextCombiner = ContextCombiner(1)

    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // The first element gets no separator: "" and A give "A", then "A" and B give "A,
                // B".
                return if (acc.isEmpty()) "$element" else "$acc, $element"
            }
            else -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // The interceptor is kept as the last element of the merged context.
                val left = acc.minusKey(element.key)
                // If only the replaced element was present, the result is the bare element, with
                // no node around it.
                if (left === EmptyCoroutineContext) return element
                return left[ContinuationInterceptor].let {
                    // Without an interceptor, the element is simply appended as the newest node.
                    if (it == null) PersistentContextNode(left, element) else {
                        val newLeft = left.minusKey(ContinuationInterceptor)
                        if (newLeft === EmptyCoroutineContext)
                            // The interceptor was the only other element, so the result is a
                            // two-element node with the interceptor outermost.
                            PersistentContextNode(element, it)
                        else
                            PersistentContextNode(PersistentContextNode(newLeft, element), it)
                    }
                }
            }
        }
    }
}
