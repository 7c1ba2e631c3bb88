/*
 * Suspendable block that, for one account, passes a list to a DispatchTask and runs it in a single
 * Room transaction on the regulatory document repository's database. The list is used as given:
 * neither the constructor nor create copies it.
 */
package app.account;

import app.dispatch6.ResultUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Objects;

public final class StoreEventsAsync extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RegulatoryDocumentLocalRepository repository;
    public final int accountId;
    public final List events;

    public StoreEventsAsync(RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository, int i, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = regulatoryDocumentLocalRepository;
        accountId = i;
        events = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy made by create shares the same list object, so changes the caller makes to it
        // are seen here.
        return new StoreEventsAsync(repository, accountId, events, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StoreEventsAsync) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository = repository;
        Objects.toString(events);
        // Every write the task makes commits together, or rolls back together if it throws.
        regulatoryDocumentLocalRepository.database.runInTransaction(new DispatchTask(regulatoryDocumentLocalRepository, accountId, events, 1));
        return Unit.INSTANCE;
    }
}
