/*
 * Keeps the resume result and label for SyncHelper.sync and calls it again with this state on
 * resumption, passing null for its other two arguments.
 */
package app.data;

import syncing.SyncHelper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState extends ContinuationImpl {

    public Object result;
    public int label;

    public SuspendState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncHelper.sync(null, null, this);
    }
}
