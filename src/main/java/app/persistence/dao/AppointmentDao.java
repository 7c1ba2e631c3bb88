/*
 * Writes appointment data: it deletes one row by id and stores lists of appointments and of slots,
 * each inside a transaction. deleteById and insertAppointments also report a Sentry span marked OK
 * only after the transaction is flagged successful. parseBookType holds the text-to-code mapping
 * that AppointmentQueryCallable uses when it reads rows.
 */
package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;

public final class AppointmentDao {
   public final androidx.room.RoomDatabase database;
   /**
    * Built with kind 1. insertAppointments passes its whole list to this adapter.
    */
   public final EntityInsertAdapter accountRowMapper;
   public final InsertionAdapters appointmentInserter;
   public final DeleteUpdateStatement appointmentRangeQuery;
   public final DeleteUpdateStatement appointmentCountQuery;
   public final DeleteUpdateStatement appointmentDeleter;

   public AppointmentDao(AppDatabase appDatabase) {
      super();
      this.database = appDatabase;
      this.accountRowMapper = new EntityInsertAdapter(this, appDatabase, 1);
      this.appointmentInserter = new InsertionAdapters(appDatabase, 0);
      this.appointmentRangeQuery = new DeleteUpdateStatement(appDatabase, 3);
      this.appointmentCountQuery = new DeleteUpdateStatement(appDatabase, 4);
      this.appointmentDeleter = new DeleteUpdateStatement(appDatabase, 5);
   }

   /**
    * Maps "Comfort" to 1 and "InTreatment" to 2. Any other text throws IllegalArgumentException,
    * and a null value throws NullPointerException from equals. The reader maps a NULL column to 0
    * before calling this, so 0 means no book type.
    */
   public static int parseBookType(String value) {
      if (value.equals("Comfort")) {
         return 1;
      } else if (value.equals("InTreatment")) {
        return 2;
      } else {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
      }
   }

   public final void deleteById(int id) {
      ISpan parentSpan = Sentry.getSpan();
      ISpan childSpan;
      if (parentSpan != null) {
         childSpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao");
      } else {
         childSpan = null;
      }

      androidx.room.RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      androidx.sqlite.db.SupportSQLiteStatement statement = this.appointmentDeleter.acquire();
      statement.bindLong(1, id);

      // The outer try releases the statement even if beginTransaction throws. The inner finally
      // ends the transaction, which rolls back when the success mark was not set, and then
      // finishes the span.
      try {
         db.beginTransaction();

         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            if (childSpan != null) {
               childSpan.setStatus(SpanStatus.OK);
            }
         } finally {
            db.endTransaction();
            if (childSpan != null) {
               childSpan.finish();
            }
         }
      } finally {
         this.appointmentDeleter.release(statement);
      }
   }

   public final void insertAppointments(ArrayList list) {
      ISpan parentSpan = Sentry.getSpan();
      ISpan childSpan;
      if (parentSpan != null) {
         childSpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao");
      } else {
         childSpan = null;
      }

      androidx.room.RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      // The whole list is inserted in one transaction, so either all rows are stored or, on an
      // exception, none are.
      db.beginTransaction();

      try {
         this.accountRowMapper.insert(list);
         db.setTransactionSuccessful();
         if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
         }
      } finally {
         db.endTransaction();
         if (childSpan != null) {
            childSpan.finish();
         }
      }
   }

   /** Stores free slot rows (appointment_slot, through appointmentInserter) in one transaction. */
   public final void insertSlots(ArrayList list) {
      this.database.runInTransaction(() -> this.appointmentInserter.insert(list));
   }
}
