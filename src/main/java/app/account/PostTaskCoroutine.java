/*
 * Coroutine lambda that, when invoked, runs a kind-0 DispatchTask for the captured account id and
 * callback through the repository database's runInTransaction. Room's runInTransaction runs the
 * task synchronously, so the lookup, any insert and the callback all happen before Unit is
 * returned.
 */
package app.account;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hands a kind-0 DispatchTask to repository.database.runInTransaction and returns Unit
 * straight away. The callback is invoked from that task, not from this method.
 */
public final class PostTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardInfoLocalRepositoryImpl repository;
    public final int argument;
    public final Function1 callback;

    public PostTaskCoroutine(DashboardInfoLocalRepositoryImpl repository, int accountPersistenceId, Function1 callback,
            Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.argument = accountPersistenceId;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores its value and copies the captured repository, id and callback into a fresh
        // instance bound to the new continuation.
        return new PostTaskCoroutine(this.repository, this.argument, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PostTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        repository.database.runInTransaction(
                new DispatchTask(repository, argument, callback, 0));
        return Unit.INSTANCE;
    }
}
