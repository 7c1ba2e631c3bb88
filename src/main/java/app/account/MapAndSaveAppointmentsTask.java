/*
 * Replaces the stored appointments of one patient with a new list. Each Appointment model is first
 * mapped to a DBAppointment row: its status is spelled out as text, a missing time zone, address
 * or phone becomes an empty string, and the duration is stored as a string. Then the patient's old
 * rows are deleted and the new ones inserted in one Room transaction, under a Sentry child span
 * when one is active.
 */
package app.account;

import app.appointment.model.Appointment;
import app.db.DBAppointment;
import app.db.DBAppointmentInformation;
import app.db.DBOffice;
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

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MapAndSaveAppointmentsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The models to store, read once and in order when the task runs.
     */
    public final List appointments;
    public final int patientId;
    public final AppointmentLocalStore repository;

    public MapAndSaveAppointmentsTask(AppointmentLocalStore appointmentLocalStore, int i, List list, Continuation continuation) {
        super(2, continuation);
        repository = appointmentLocalStore;
        patientId = i;
        appointments = list;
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
        // Presized from the list size when the input is a Collection, and to 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Appointment appointment : (Iterable<Appointment>) iterable) {
            String str2;
            // Status codes 1 to 5 become the text stored in the status column. For example, 2
            // becomes 'Pending', the value the pending-appointment queries filter on. Any other
            // code ends the task with an exception inside this loop.
            switch (appointment.getStatus()) {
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
            Date date = appointment.getDate();
            // A null date is stored as null, not 0. The duration in minutes becomes its decimal
            // string, so 45 is stored as "45".
            arrayList.add(new DBAppointment(i, date != null ? Long.valueOf(date.getTime()) : null, appointment.getTimeZone() != null ? appointment.getTimeZone() : "", str2, appointment.getAppointmentToBookType(), appointment.getCancelPath(), new DBOffice(appointment.getOffice().getAddress() != null ? appointment.getOffice().getAddress() : "", appointment.getOffice().getPhoneNumber() != null ? appointment.getOffice().getPhoneNumber() : ""), new DBAppointmentInformation(appointment.getInformation().getPatientName(), appointment.getInformation().getType(), appointment.getInformation().getDescription(), String.valueOf(appointment.getInformation().getDurationInMinute()))));
        }
        List list = arrayList;
        AppointmentLocalStore appointmentLocalStore = repository;
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
        AppointmentDao appointmentDao = appointmentLocalStore.appointmentDao;
        RoomDatabase roomDatabase = appointmentDao.database;
        // The whole list is mapped before beginTransaction(), so one bad status leaves stored rows as they were.
        // setTransactionSuccessful() runs only when the delete and the insert return.
        roomDatabase.beginTransaction();
        try {
            // The delete is keyed on the patient id, the same value written into each new row.
            appointmentDao.deleteById(i);
            appointmentDao.insertAppointments((ArrayList) list);
            roomDatabase.setTransactionSuccessful();
            if (child != null) {
                child.setStatus(SpanStatus.OK);
            }
        } finally {
            // Without the success mark, the transaction ends without committing, so a failed
            // insert also undoes the delete. The span gets an OK status only on the success path.
            roomDatabase.endTransaction();
            if (child != null) {
                child.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
