/*
 * Suspendable block that removes one event, picked by its id, through the eventStore of an
 * EventLocalRepository. The repository and id are fixed at construction; create builds a fresh
 * copy bound to a new continuation, and invoke runs that copy at once with Unit as its input.
 */
package app.account;

import app.dispatch6.ResultUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteEventById extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventLocalRepository repository;
    public final int eventId;

    public DeleteEventById(EventLocalRepository eventLocalRepository, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = eventLocalRepository;
        eventId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteEventById(repository, eventId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteEventById) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The delete is a plain blocking call with no suspension point, so the block finishes in
        // one step.
        repository.eventStore.deleteEvent(eventId);
        return Unit.INSTANCE;
    }
}
