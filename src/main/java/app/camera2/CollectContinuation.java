/*
 * Carries the working values of collect across its suspensions so the loop can resume where it
 * stopped: the host, the collection, the iterator over it, and the latest resumed result.
 */
package app.camera2;

import app.util.KodeinContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

// Suspension state of KodeinContext.collect.
public final class CollectContinuation extends ContinuationImpl {
    public KodeinContext host;
    public Collection items;
    public Iterator iterator;
    public Object value;
    public int flags;
    public final KodeinContext owner;

    public CollectContinuation(KodeinContext kodeinContext, Continuation continuation) {
        super(continuation);
        this.owner = kodeinContext;
    }

    /**
     * On resumption this saves the result, sets the top bit of flags, and calls collect again with
     * a null first argument, so collect reads its state from this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
