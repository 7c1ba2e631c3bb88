package app.account;

import app.appointment.model.Appointment;
import app.db.AppointmentInformation;
import app.db.DbAppointment;
import app.db.DbOffice;
import app.persistence.dao.AppointmentDao;
import app.util3.AppointmentUtils;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.U0_2;
import io.sentry.U_2;

import j4.s_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import me.p_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Converts Appointment objects into DbAppointment rows for one patient and stores them through
 * AppointmentUtils.replaceAppointments.
 */
public final class MapAndSaveAppointmentsTask extends SuspendLambda implements Function2 {
    public final List appointments;
    public final int patientId;
    public final AppointmentLocalStore repository;

    public MapAndSaveAppointmentsTask(AppointmentLocalStore appointmentLocalStore, int i, List list, Continuation continuation) {
        repository = appointmentLocalStore;
        patientId = i;
        appointments = list;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new MapAndSaveAppointmentsTask(repository, patientId, appointments, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MapAndSaveAppointmentsTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        int i = patientId;
        Iterable iterable = (Iterable) appointments;
        ArrayList arrayList = new ArrayList(p_2.r(iterable, 10));
        for (Appointment appointment : (Iterable<Appointment>) iterable) {
            String str2;
            // Status codes 1 to 5 become the strings stored in the status column. Any other code
            // throws a NullPointerException here, before anything is written.
            switch (appointment.status) {
                case 1:
                    str2 = "Scheduled";
                    break;
                case 2:
                    str2 = "Pending";
                    break;
                case 3:
                    str2 = "Canceled";
                    break;
                case 4:
                    str2 = "Completed";
                    break;
                case 5:
                    str2 = "Missed";
                    break;
                default:
                    throw null;
            }
            Date date = appointment.date;
            // date becomes epoch milliseconds, and null stays null. A null timezone, office
            // address or phone is stored as "". The duration is stored as text, e.g. 30 becomes
            // "30".
            arrayList.add(new DbAppointment(i, date != null ? Long.valueOf(date.getTime()) : null, appointment.timeZone != null ? appointment.timeZone : "", str2, appointment.appointmentToBookType, appointment.cancelPath, new DbOffice(appointment.office.address != null ? appointment.office.address : "", appointment.office.phoneNumber != null ? appointment.office.phoneNumber : ""), new AppointmentInformation(appointment.information.patientName, appointment.information.type, appointment.information.description, String.valueOf(appointment.information.durationInMinute))));
        }
        List list = arrayList;
        AppointmentLocalStore appointmentLocalStore = repository;
        U_2 span = U0_2.d();
        U_2 child = span != null ? span.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
        AppointmentDao appointmentDao = appointmentLocalStore.appointmentDao;
        s_2 roomDatabase = appointmentDao.database;
        // The whole list is mapped before c(), so one bad status leaves stored rows as they were.
        // q() runs only when replaceAppointments returns.
        roomDatabase.c();
        try {
            AppointmentUtils.replaceAppointments(appointmentDao, i, list);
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
