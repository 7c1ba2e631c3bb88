/*
 * Coroutine task that calls AppointmentDao.deleteById with one id and returns Unit. create copies
 * the store and the id into a new instance for each run, and invoke starts it.
 */
package app.account;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearAppointmentsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int id;
    public final AppointmentLocalStore repository;

    public ClearAppointmentsTask(AppointmentLocalStore appointmentLocalStore, int i, Continuation continuation) {
        super(2, continuation);
        repository = appointmentLocalStore;
        id = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearAppointmentsTask(repository, id, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearAppointmentsTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // No transaction or span is opened here. The DAO call runs as it is, and any exception it
        // throws goes straight to the caller.
        repository.appointmentDao.deleteById(this.id);
        return Unit.INSTANCE;
    }
}
