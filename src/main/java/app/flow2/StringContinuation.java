package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspend state of MessagePresenterImpl.calculateDelay. It keeps the presenter and the string
 * argument across suspension.
 */
public final class StringContinuation extends ContinuationImpl {
    public MessagePresenterImpl L$0;
    public String L$1;
    public int label;
    public Object result;
    public final MessagePresenterImpl this$0;

    public StringContinuation(MessagePresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.calculateDelay(null, this);
    }
}
