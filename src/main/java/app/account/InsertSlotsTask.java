/*
 * Coroutine task that maps one patient's slot schedule to rows with
 * AppointmentLocalStore.mapToTimeSlots and passes them to AppointmentDao.insertSlots, returning
 * Unit. Unlike ReplaceAppointmentsTask, it deletes nothing first and opens no transaction or span
 * of its own.
 */
package app.account;

import app.appointment.model.AppointmentSlots;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InsertSlotsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int patientId;
    public final AppointmentSlots schedule;
    public final AppointmentLocalStore repository;

    public InsertSlotsTask(int i, AppointmentLocalStore appointmentLocalStore, AppointmentSlots schedule2, Continuation continuation) {
        super(2, continuation);
        repository = appointmentLocalStore;
        schedule = schedule2;
        patientId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertSlotsTask(patientId, repository, schedule, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InsertSlotsTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // An empty schedule gives an empty list, and that list is still passed to insertSlots.
        repository.appointmentDao.insertSlots(AppointmentLocalStore.mapToTimeSlots(repository, schedule, patientId));
        return Unit.INSTANCE;
    }
}
