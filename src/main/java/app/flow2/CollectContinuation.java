/*
 * Stores the suspended state of EnterRouter.routeByAccount: the router, a ScanStore, a Collection,
 * an Iterator and one current element in L$0 to L$4. On resume it records the result and re-enters
 * routeByAccount with this object.
 */
package app.flow2;

import app.sync.ScanStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class CollectContinuation extends ContinuationImpl {
    public EnterRouter L$0;
    public ScanStore L$1;
    public Collection L$2;
    public Iterator L$3;
    public Object L$4;
    public int label;
    public Object result;
    public final EnterRouter this$0;

    public CollectContinuation(EnterRouter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the rest of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return EnterRouter.routeByAccount(this.this$0, false, null, null, this);
    }
}
