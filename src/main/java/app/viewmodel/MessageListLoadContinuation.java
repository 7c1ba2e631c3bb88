/*
 * Resumes a suspended MessageListViewModel.loadMessages call. The resumed value is stored in
 * result, and loadMessages is entered again with the literal false and this continuation.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageListLoadContinuation extends ContinuationImpl {
    public boolean includeRead;
    public final MessageListViewModel this$0;
    public MessageListViewModel viewModel;
    public int continuationState;
    public Object result;

    public MessageListLoadContinuation(MessageListViewModel messageListViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = messageListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        // The argument is always false on this path. The fields includeRead and viewModel are not
        // set in this class.
        return this.this$0.loadMessages(false, this);
    }
}
