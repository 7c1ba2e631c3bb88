/*
 * Continuation frame for MessageLocalRepository.findMessageV2 that holds the resumed result and a
 * state label. On resumption it re-enters findMessageV2 with 0, 0 and itself.
 */
package app.account;

public final class RepositoryCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MessageLocalRepository repository;

    public RepositoryCallContinuation(MessageLocalRepository messageLocalRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        repository = messageLocalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the callee this frame is being resumed.
        label |= Integer.MIN_VALUE;
        return repository.findMessageV2(0, 0, this);
    }
}
