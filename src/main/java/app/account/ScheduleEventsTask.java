/*
 * Suspendable block that runs a TaskRunnable over a list of events inside one Room transaction of
 * the event repository's database. It also passes the runnable a batch id, which may be null.
 * EventLocalRepository.scheduleEvents starts it on the IO dispatcher.
 */
package app.account;

import app.dispatch4.TaskRunnable;
import app.dispatch6.ResultUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleEventsTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventLocalRepository repository;
    public final Integer batchId;
    public final List events;

    public ScheduleEventsTask(EventLocalRepository eventLocalRepository, Integer num, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = eventLocalRepository;
        batchId = num;
        events = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The cast holds because the only constructor takes an ArrayList.
        return new ScheduleEventsTask(repository, batchId, (ArrayList) events, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScheduleEventsTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // Everything the runnable writes commits together, or rolls back together if it throws.
        repository.database.runInTransaction(new TaskRunnable(batchId, events, repository, 7));
        return Unit.INSTANCE;
    }
}
