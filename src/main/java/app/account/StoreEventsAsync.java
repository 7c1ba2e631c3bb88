package app.account;

import app.dispatch6.ResultUtils;

import le.Unit;

import Sf.CoroutineScope;

import java.util.List;
import java.util.Objects;

/**
 * Suspend block that passes a DispatchTask for this account's list to the regulatory document
 * repository's database, then returns Unit.
 */
public final class StoreEventsAsync extends se.SuspendLambda implements Ae.Function2 {
    public final RegulatoryDocumentLocalRepository repository;
    public final int accountId;
    public final List events;

    public StoreEventsAsync(RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository, int i, List list, util.persistent.Continuation continuation) {
        super(2, continuation);
        repository = regulatoryDocumentLocalRepository;
        accountId = i;
        events = list;
    }

    @Override
    public final util.persistent.Continuation create(Object obj, util.persistent.Continuation continuation) {
        return new StoreEventsAsync(repository, accountId, events, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StoreEventsAsync) create((CoroutineScope) obj, (util.persistent.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository = repository;
        Objects.toString(events);
        // The list and account id are passed on exactly as received.
        regulatoryDocumentLocalRepository.database.p(new DispatchTask(regulatoryDocumentLocalRepository, accountId, events, 1));
        return Unit.INSTANCE;
    }
}
