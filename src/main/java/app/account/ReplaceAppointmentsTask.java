package app.account;

import app.appointment.model.AppointmentSlots;
import app.persistence.dao.AppointmentDao;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.U0_2;
import io.sentry.U_2;

import j4.s_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Swaps one patient's stored slots for the rows built from the given schedule.
 */
public final class ReplaceAppointmentsTask extends SuspendLambda implements Function2 {
    public final int patientId;
    public final AppointmentSlots schedule;
    public final AppointmentLocalStore repository;

    public ReplaceAppointmentsTask(int i, AppointmentLocalStore appointmentLocalStore, AppointmentSlots schedule2, Continuation continuation) {
        repository = appointmentLocalStore;
        patientId = i;
        schedule = schedule2;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReplaceAppointmentsTask(patientId, repository, schedule, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReplaceAppointmentsTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        AppointmentLocalStore appointmentLocalStore = repository;
        AppointmentSlots appointmentSlots = schedule;
        int i = patientId;
        // Mapping runs before c(), so a failure while mapping leaves the database untouched.
        ArrayList timeSlots = AppointmentLocalStore.mapToTimeSlots(appointmentLocalStore, appointmentSlots, i);
        AppointmentDao appointmentDao = appointmentLocalStore.appointmentDao;
        U_2 span = U0_2.d();
        U_2 child = span != null ? span.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
        s_2 roomDatabase = appointmentDao.database;
        roomDatabase.c();
        try {
            // deleteById and insertAppointments both run between c() and k(). q() follows only
            // when both return, so a failing insert ends at k() without q().
            appointmentDao.deleteById(i);
            appointmentDao.insertAppointments(timeSlots);
            roomDatabase.q();
            if (child != null) {
                child.c(SpanStatus.OK);
            }
        } finally {
            roomDatabase.k();
            if (child != null) {
                child.p();
            }
        }
        return Unit.INSTANCE;
    }
}
