/*
 * Carries AccountManager.syncGuardianPatients across suspensions; two untyped slots and an
 * Iterator in L$2 are kept between steps.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorSuspendState extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Iterator L$2;
    public Object result;
    public int label;
    public final AccountManager this$0;

    public IteratorSuspendState(AccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The int argument is 0 and the continuation is this object, so the resumed call reads
        // earlier state from these fields.
        return this.this$0.syncGuardianPatients(0, this);
    }
}
