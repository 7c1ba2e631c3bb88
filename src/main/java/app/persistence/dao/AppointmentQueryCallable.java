/*
 * Runs a prepared Room query against the owner DAO's database and maps every row to a
 * DBAppointment or an AppointmentSlot, depending on queryKind. Each call opens a fresh cursor and
 * closes it before returning, and it reports a Sentry child span when a parent span is active. The
 * statement is not released after call but only in finalize, so the same bound query stays usable
 * for repeated call runs.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.db.DBAppointmentInformation;
import app.db.AppointmentSlot;
import app.db.DBAppointment;
import app.db.DBOffice;

import androidx.room.util.CursorUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppointmentQueryCallable implements Callable {
   public final androidx.room.RoomSQLiteQuery statement;
   /**
    * 0 selects the appointment mapping. Any other value selects the slot mapping.
    */
   public final int queryKind;
   public final AppointmentDao owner;

   public AppointmentQueryCallable(AppointmentDao owner, androidx.room.RoomSQLiteQuery statement, int queryKind) {
      this.queryKind = queryKind;
      this.owner = owner;
      this.statement = statement;
   }

   // Kind 0 loads appointments, any other kind loads appointment slots.
   @Override
   public final Object call() {
      switch (this.queryKind) {
         case 0: {
            ISpan parentSpan = Sentry.getSpan();
            ISpan childSpan;
            if (parentSpan != null) {
               childSpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao");
            } else {
               childSpan = null;
            }

            Cursor cursor = this.owner.database.query(this.statement, null);
            ArrayList<Object> result;
            try {
               // All column indexes are resolved before the loop, so a missing column throws
               // before any row is read.
               int patientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_persistence_id");
               int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
               int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int bookTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_type");
               int cancelPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancel_path");
               int officeAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "office_address");
               int officePhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "office_phone");
               int infoPatientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info_patient");
               int infoTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info_type");
               int infoDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info_description");
               int infoDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info_duration");
               // The list is sized to the row count. An empty result gives an empty list, never
               // null.
               result = new ArrayList<Object>(cursor.getCount());
               while (cursor.moveToNext()) {
                  int patientId = cursor.getInt(patientIdIndex);
                  // A NULL date is kept as a null Long rather than 0.
                  Long date = cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex));
                  String timezone = cursor.getString(timezoneIndex);
                  String status = cursor.getString(statusIndex);
                  // NULL book_type becomes 0, and text goes through parseBookType, e.g.
                  // "InTreatment" gives 2. Unknown text throws and aborts the whole load.
                  int bookType = cursor.isNull(bookTypeIndex) ? 0 : AppointmentDao.parseBookType(cursor.getString(bookTypeIndex));
                  String cancelPath = cursor.getString(cancelPathIndex);
                  String officeAddress = cursor.getString(officeAddressIndex);
                  String officePhone = cursor.getString(officePhoneIndex);
                  // DBOffice and DBAppointmentInformation are created for every row, even when all
                  // of their columns are NULL.
                  DBOffice office = new DBOffice(officeAddress, officePhone);
                  String infoPatient = cursor.getString(infoPatientIndex);
                  String infoType = cursor.getString(infoTypeIndex);
                  String infoDescription = cursor.getString(infoDescriptionIndex);
                  String infoDuration = cursor.getString(infoDurationIndex);
                  DBAppointmentInformation information = new DBAppointmentInformation(infoPatient, infoType, infoDescription, infoDuration);
                  result.add(new DBAppointment(patientId, date, timezone, status, bookType, cancelPath, office, information));
               }
            } finally {
               // The cursor is closed and the span finished even when a row fails to map. The
               // statement stays held for the next call.
               cursor.close();
               if (childSpan != null) {
                  childSpan.finish();
               }
            }

            return result;
         }
         default: {
            ISpan parentSpan = Sentry.getSpan();
            ISpan childSpan;
            if (parentSpan != null) {
               childSpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao");
            } else {
               childSpan = null;
            }

            Cursor cursor = this.owner.database.query(this.statement, null);
            ArrayList<Object> result;
            try {
               int patientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_persistence_id");
               int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
               int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
               result = new ArrayList<Object>(cursor.getCount());
               while (cursor.moveToNext()) {
                  int patientId = cursor.getInt(patientIdIndex);
                  // Both dates are read as primitive longs with no null check.
                  long startDate = cursor.getLong(startDateIndex);
                  long endDate = cursor.getLong(endDateIndex);
                  // The constructor takes startDate, endDate and then patientId, which is not the
                  // order the columns are read in.
                  result.add(new AppointmentSlot(startDate, endDate, patientId));
               }
            } finally {
               cursor.close();
               if (childSpan != null) {
                  childSpan.finish();
               }
            }

            return result;
         }
      }
   }

   @Override
   public final void finalize() {
      switch (this.queryKind) {
         case 0:
            this.statement.release();
            return;
         default:
            this.statement.release();
            return;
      }
   }
}
