package app.camera2;

import app.util.KodeinContext;
import util.persistent.e_2;
import se.c_2;

import java.util.Iterator;

// Suspension state of KodeinContext.iterate.
public final class IterateContinuation extends c_2 {
    public KodeinContext host;
    public Iterator iterator;
    public Object value;
    public int flags;
    public final KodeinContext owner;

    public IterateContinuation(KodeinContext kodeinContext, e_2 continuation) {
        super(continuation);
        this.owner = kodeinContext;
    }

    /**
     * value carries the resume result. Only the top bit of flags is set before re-entering
     * iterate.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.iterate(null, this);
    }
}
