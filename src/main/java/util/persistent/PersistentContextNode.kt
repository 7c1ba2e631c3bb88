/*
 * An immutable CoroutineContext built as a chain: each node holds one element and a parent, and
 * the innermost parent is a lone element. Lookups walk from the newest node toward the root. plus
 * folds the other context through ContextCombiner.MERGE_VALUES. minusKey rebuilds only the nodes
 * above the removed element. Equality compares element count and membership, so the order of
 * elements does not matter.
 */
package util.persistent

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class PersistentContextNode(
    val parent: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * Folds the parent context first, then applies [operation] to this node's element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(parent.fold(initial, operation), element)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersistentContextNode) return false
        // Equal depth plus every element of this found in the other means both hold the same set
        // of elements.
        return other.depth() == depth() && other.containsAll(this)
    }

    /**
     * Counts elements, starting at 2 for this node's element plus the terminal parent. For
     * example, Node(Node(A, B), C) gives 3.
     */
    private fun depth(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.parent as? PersistentContextNode ?: return size
            size++
        }
    }

    /**
     * Returns `true` if every element of [context] is present in this context.
     */
    private fun containsAll(context: PersistentContextNode): Boolean {
        var cur = context
        while (true) {
            // An element counts as present only if lookup by its key returns an equal element.
            if (this[cur.element.key] != cur.element) return false
            val next = cur.parent
            if (next is PersistentContextNode) {
                cur = next
            } else {
                // The terminal parent is taken to be a single Element and is checked the same way.
                return get((next as CoroutineContext.Element).key) == next
            }
        }
    }

    /**
     * Recursion sums the hashes of all elements, so the result does not depend on order, which
     * matches equals.
     */
    override fun hashCode(): Int = parent.hashCode() + element.hashCode()

    /**
     * Lists the elements of this context, joined by [ContextCombiner.JOIN_KEYS].
     */
    override fun toString(): String =
        "[" + fold<Any?>("", ContextCombiner.JOIN_KEYS) + "]"

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.parent
            // The walk stops at the first non-node parent and delegates the lookup to it.
            if (next is PersistentContextNode) cur = next else return next[key]
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<Any?>(this, ContextCombiner.MERGE_VALUES) as CoroutineContext

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // This node holds the key, so the parent alone is the result.
        element[key]?.let { return parent }
        val newParent = parent.minusKey(key)
        return when {
            // When the key is absent, the same instance is returned, so no nodes are copied.
            newParent === parent -> this
            // With the rest of the chain emptied, the result is this node's element alone.
            newParent === EmptyCoroutineContext -> element
            else -> PersistentContextNode(newParent, element)
        }
    }
}
