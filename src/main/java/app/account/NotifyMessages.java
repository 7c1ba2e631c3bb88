/*
 * Suspendable block that hands a list of messages to an IndexedTask and runs that task in one Room
 * transaction on the message repository's database.
 */
package app.account;

import app.dispatch1.IndexedTask;
import app.dispatch6.ResultUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class NotifyMessages extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessageLocalRepository repository;
    public final List messages;

    /**
     * Main constructor; the list it receives is kept as it is, not copied.
     */
    public NotifyMessages(MessageLocalRepository messageLocalRepository, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = messageLocalRepository;
        messages = arrayList;
    }

    /** A page of messages as the message repository reads it: any list, kept as an ArrayList. */
    public NotifyMessages(MessageLocalRepository messageLocalRepository, java.util.List list, kotlin.coroutines.Continuation continuation) {
        // An ArrayList is shared as it is; any other list is copied into a new ArrayList, which
        // keeps the cast in create valid.
        this(messageLocalRepository, list instanceof ArrayList ? (ArrayList) list : new ArrayList(list), continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NotifyMessages(repository, (ArrayList) messages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyMessages) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        MessageLocalRepository messageLocalRepository = repository;
        // runInTransaction makes everything the task does commit together, or roll back together
        // if it throws.
        messageLocalRepository.database.runInTransaction(new IndexedTask(messages, 29, messageLocalRepository));
        return Unit.INSTANCE;
    }
}
