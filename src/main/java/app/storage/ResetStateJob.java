/*
 * Coroutine body that deletes the manager's filesAccountsRoot through its deleteByPath routine and
 * returns Unit.
 */
package app.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public ResetStateJob(FileStore manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateJob(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetStateJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows a failed resume result before anything is deleted.
        ResultKt.throwOnFailure(result);
        FileStore store = this.manager;
        store.deleteByPath(store.filesAccountsRoot);
        return Unit.INSTANCE;
    }

    /**
     * Owner of both the root path and the delete routine the body uses.
     */
    public final FileStore manager;
}
