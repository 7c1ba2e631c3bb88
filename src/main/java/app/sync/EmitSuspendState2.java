/*
 * Resume state for ItemMapper.emit; invokeSuspend stores the resumed value in result, sets the
 * sign bit of label and re-enters emit with null and this object.
 */
package app.sync;

import app.storage.ItemMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendState2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ItemMapper this$0;

    public EmitSuspendState2(ItemMapper itemMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = itemMapper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
