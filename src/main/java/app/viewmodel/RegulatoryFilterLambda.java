/*
 * A suspend lambda of two arguments that checks a list of regulatory items. If the list is empty,
 * it posts EmptyListEvent to the RegulatoryViewModel. It never suspends and always finishes with
 * Unit.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel;

import app.events.EmptyListEvent;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RegulatoryFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final RegulatoryViewModel this$0;

    public RegulatoryFilterLambda(RegulatoryViewModel regulatoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = regulatoryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh instance holding its own items, so one lambda object can be
        // invoked repeatedly without sharing state between calls.
        RegulatoryFilterLambda regulatoryFilterLambda = new RegulatoryFilterLambda(this.this$0, continuation);
        regulatoryFilterLambda.items = obj;
        return regulatoryFilterLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegulatoryFilterLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value is a failed Result, its exception is rethrown here before the list
        // is read.
        ResultKt.throwOnFailure(obj);
        // items must be a List; any other type throws ClassCastException. A non-empty list posts
        // nothing.
        if (((List) this.items).isEmpty()) {
            EmptyListEvent event = EmptyListEvent.INSTANCE;
            this.this$0.postEvent(event);
        }
        return Unit.INSTANCE;
    }
}
