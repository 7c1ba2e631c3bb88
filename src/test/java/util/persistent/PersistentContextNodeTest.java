/*
 * Checks PersistentContextNode as a two-element Kotlin CoroutineContext. plus replaces the element
 * with the same key, leaves the dispatcher as the node's element, and returns the node itself for
 * the empty context. minusKey falls back to the one element left, or returns the node unchanged
 * for a key it lacks. Equality does not depend on the order of the two constructor arguments, and
 * toString lists the name first for a node built name-first.
 */
package util.persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class PersistentContextNodeTest {
    /**
     * The unconfined dispatcher is a ContinuationInterceptor, so it takes the interceptor key that
     * the first test expects to stay last.
     */
    private final CoroutineDispatcher dispatcher = Dispatchers.getUnconfined();

    @Test
    public void plusReplacesByKeyAndKeepsTheInterceptorLast() {
        PersistentContextNode node = new PersistentContextNode(dispatcher, new CoroutineName("a"));
        CoroutineContext result = node.plus(new CoroutineName("b"));
        assertEquals("b", result.get(CoroutineName.Key).getName());
        // The result is again a node whose own element is the dispatcher, so replacing the name
        // kept the interceptor in that place.
        assertSame(dispatcher, ((PersistentContextNode) result).getElement());
        assertSame(node, node.plus(EmptyCoroutineContext.INSTANCE));
    }

    @Test
    public void minusKeyCollapsesToTheRemainingElement() {
        CoroutineName name = new CoroutineName("a");
        PersistentContextNode node = new PersistentContextNode(name, dispatcher);
        assertSame(name, node.minusKey(ContinuationInterceptor.Key));
        assertSame(dispatcher, node.minusKey(CoroutineName.Key));
        // Job.Key matches neither element, so minusKey hands back the same instance.
        assertSame(node, node.minusKey(kotlinx.coroutines.Job.Key));
    }

    @Test
    public void equalityIgnoresOrder() {
        CoroutineName name = new CoroutineName("a");
        PersistentContextNode one = new PersistentContextNode(name, dispatcher);
        PersistentContextNode other = new PersistentContextNode(dispatcher, name);
        assertEquals(one, other);
        assertTrue(one.toString().startsWith("[CoroutineName(a), "));
    }
}
