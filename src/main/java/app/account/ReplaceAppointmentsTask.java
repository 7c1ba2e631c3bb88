/*
 * Clears and refills one patient's rows. The slot schedule is mapped to rows with
 * AppointmentLocalStore.mapToTimeSlots, and then AppointmentDao.deleteById and insertSlots run in
 * one Room transaction, under a Sentry child span when a parent span is active. create copies the
 * patient id, store and schedule into a new instance for each run, and the task returns Unit.
 */
package app.account;

import app.appointment.model.AppointmentSlots;
import app.persistence.dao.AppointmentDao;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ReplaceAppointmentsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int patientId;
    public final AppointmentSlots schedule;
    public final AppointmentLocalStore repository;

    public ReplaceAppointmentsTask(int i, AppointmentLocalStore appointmentLocalStore, AppointmentSlots schedule2, Continuation continuation) {
        super(2, continuation);
        repository = appointmentLocalStore;
        patientId = i;
        schedule = schedule2;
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
        // Mapping runs before beginTransaction(), so a failure while mapping leaves the database untouched.
        ArrayList timeSlots = AppointmentLocalStore.mapToTimeSlots(appointmentLocalStore, appointmentSlots, i);
        AppointmentDao appointmentDao = appointmentLocalStore.appointmentDao;
        ISpan span = Sentry.getSpan();
        // No child span is created when no Sentry span is active, and each later use checks for
        // null.
        ISpan child = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
        RoomDatabase roomDatabase = appointmentDao.database;
        roomDatabase.beginTransaction();
        try {
            // deleteById and insertSlots both run inside the transaction. setTransactionSuccessful() follows only
            // when both return, so a failing insert ends the transaction without it.
            appointmentDao.deleteById(i);
            // For example, with two slots for patient 4, the old rows keyed on 4 are removed and
            // two new rows carrying 4 are inserted, and both changes become visible together at
            // commit.
            appointmentDao.insertSlots(timeSlots);
            roomDatabase.setTransactionSuccessful();
            if (child != null) {
                child.setStatus(SpanStatus.OK);
            }
        } finally {
            // Commits only if the transaction was marked successful. The span is finished on both
            // paths but gets an OK status only on success.
            roomDatabase.endTransaction();
            if (child != null) {
                child.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
