/*
 * Loads the pending appointment of one patient for one booking type and converts it to the
 * Appointment model. The comfort flag picks between two copies of the same read, one filtering on
 * book_type 'Comfort' and the other on 'InTreatment'. Each copy binds the patient id, maps every
 * row into a DBAppointment with its office and information parts, and then converts only the first
 * row. The reads run without a transaction, and a Sentry child span wraps each one when a parent
 * span is active.
 */
package app.account;

import android.database.Cursor;

import app.appointment.model.Appointment;
import app.db.DBAppointmentInformation;
import app.db.DBAppointment;
import app.db.DBOffice;
import app.persistence.dao.AppointmentDao;
import app.util3.SelectorBindings;

import androidx.room.util.CursorUtil;
import app.dispatch6.ResultUtils;

import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class AppointmentsByBookTypeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * true selects the Comfort query and false the InTreatment one.
     */
    public final boolean comfort;
    public final AppointmentLocalStore repository;
    public final int patientId;

    public AppointmentsByBookTypeQuery(boolean z, AppointmentLocalStore appointmentLocalStore, int i, Continuation continuation) {
        super(2, continuation);
        comfort = z;
        repository = appointmentLocalStore;
        patientId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AppointmentsByBookTypeQuery(comfort, repository, patientId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AppointmentsByBookTypeQuery) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Appointment appointment;
        // Comfort and in-treatment bookings are read with separate queries
        if (comfort) {
            AppointmentDao appointmentDao = repository.appointmentDao;
            int patientPersistenceId = patientId;
            ISpan span = Sentry.getSpan();
            // The span is null when no Sentry span is active, and every use of it checks for that.
            ISpan child = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM appointment WHERE patient_persistence_id = ? AND status = 'Pending' AND book_type = 'Comfort'", 1);
            statement.bindLong(1, patientPersistenceId);
            RoomDatabase roomDatabase = appointmentDao.database;
            // Room throws here if this is called while a suspending transaction is in progress,
            // before the cursor is opened.
            roomDatabase.assertNotSuspendingTransaction();
            // Queried directly, with no transaction around the read.
            Cursor query = roomDatabase.query(statement, null);
            ArrayList arrayList;
            try {
                // Column indices are looked up by name once, before the loop. A missing column
                // throws here, inside the try, so the cursor is still closed and the statement
                // released.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "patient_persistence_id");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "date");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "timezone");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "status");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "book_type");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "cancel_path");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "office_address");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "office_phone");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "info_patient");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "info_type");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "info_description");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "info_duration");
                // Presized to the row count, so no pending row gives an empty list.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    int i2 = query.getInt(columnIndex);
                    // A NULL date stays null rather than becoming 0.
                    Long l = null;
                    if (!query.isNull(columnIndex2)) {
                        l = Long.valueOf(query.getLong(columnIndex2));
                    }
                    String string = query.getString(columnIndex3);
                    String string2 = query.getString(columnIndex4);
                    // A NULL book_type maps to 0. Any other value goes through
                    // AppointmentDao.parseBookType.
                    int bookType = query.isNull(columnIndex5) ? 0 : AppointmentDao.parseBookType(query.getString(columnIndex5));
                    String string3 = query.getString(columnIndex6);
                    // The office is built from the address and phone columns of the same row.
                    DBOffice dbOffice = new DBOffice(query.getString(columnIndex7), query.getString(columnIndex8));
                    arrayList.add(new DBAppointment(i2, l, string, string2, bookType, string3, dbOffice, new DBAppointmentInformation(query.getString(columnIndex9), query.getString(columnIndex10), query.getString(columnIndex11), query.getString(columnIndex12))));
                }
            } finally {
                // Runs on success and on failure: it closes the cursor, finishes the span and
                // releases the statement. The span is finished without an OK status.
                query.close();
                if (child != null) {
                    child.finish();
                }
                statement.release();
            }
            // Only the first row is used. With no pending row, CollectionsKt.first throws
            // NoSuchElementException, and no Appointment is returned.
            appointment = SelectorBindings.toAppointment((DBAppointment) CollectionsKt.first(arrayList));
        } else {
            AppointmentDao appointmentDao2 = repository.appointmentDao;
            int patientPersistenceId2 = patientId;
            ISpan span = Sentry.getSpan();
            ISpan child = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
            // Same steps as the comfort branch, and only the book_type literal differs, so any
            // change to the column mapping has to be made in both branches.
            RoomSQLiteQuery statement2 = RoomSQLiteQuery.acquire("SELECT * FROM appointment WHERE patient_persistence_id = ? AND status = 'Pending' AND book_type = 'InTreatment'", 1);
            statement2.bindLong(1, patientPersistenceId2);
            RoomDatabase roomDatabase2 = appointmentDao2.database;
            roomDatabase2.assertNotSuspendingTransaction();
            Cursor query2 = roomDatabase2.query(statement2, null);
            ArrayList arrayList2;
            try {
                int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query2, "patient_persistence_id");
                int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query2, "date");
                int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query2, "timezone");
                int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query2, "status");
                int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query2, "book_type");
                int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query2, "cancel_path");
                int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query2, "office_address");
                int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query2, "office_phone");
                int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query2, "info_patient");
                int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query2, "info_type");
                int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query2, "info_description");
                int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query2, "info_duration");
                arrayList2 = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    int i4 = query2.getInt(columnIndex13);
                    Long l2 = null;
                    if (!query2.isNull(columnIndex14)) {
                        l2 = Long.valueOf(query2.getLong(columnIndex14));
                    }
                    String string4 = query2.getString(columnIndex15);
                    String string5 = query2.getString(columnIndex16);
                    // As in the other branch, a NULL book_type maps to 0.
                    int bookType2 = query2.isNull(columnIndex17) ? 0 : AppointmentDao.parseBookType(query2.getString(columnIndex17));
                    String string6 = query2.getString(columnIndex18);
                    DBOffice dbOffice2 = new DBOffice(query2.getString(columnIndex19), query2.getString(columnIndex20));
                    arrayList2.add(new DBAppointment(i4, l2, string4, string5, bookType2, string6, dbOffice2, new DBAppointmentInformation(query2.getString(columnIndex21), query2.getString(columnIndex22), query2.getString(columnIndex23), query2.getString(columnIndex24))));
                }
            } finally {
                query2.close();
                if (child != null) {
                    child.finish();
                }
                statement2.release();
            }
            // As in the comfort branch, an empty result throws instead of returning.
            appointment = SelectorBindings.toAppointment((DBAppointment) CollectionsKt.first(arrayList2));
        }
        return appointment;
    }
}
