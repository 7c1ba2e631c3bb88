/*
 * Coroutine body that reads every message row for one patient with a Room query issued directly on
 * the message DAO's database, traced as a Sentry child span, and converts each row into a domain
 * message. Rows are first built as DBMessage objects from sixteen columns looked up by name, then
 * mapped through WindowInsetsApplier.toMessage together with the patient id. The cursor, span and
 * pooled query are released in finally, so a failed column lookup or row read still frees them.
 * The query runs blocking on the calling thread.
 */
package app.account;

import android.database.Cursor;

import app.db.AlignerNotification;
import app.db.DBMessage;
import app.db.DBAlignerInfo;
import androidx.room.util.CursorUtil;
import app.dispatch6.ResultUtils;
import app.persistence.dao.EventUserDao2;
import app.util3.WindowInsetsApplier;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomSQLiteQuery;


import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class MessageByPatientQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageLocalRepository repository;
    public final int patientId;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageByPatientQuery(this.repository, this.patientId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageByPatientQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public MessageByPatientQuery(MessageLocalRepository repository, int patientId, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.patientId = patientId;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with before touching the database.
        ResultUtils.throwOnFailure(obj);
        EventUserDao2 messageDao = this.repository.messageDao;
        int i = this.patientId;
        // Throws NullPointerException here if the DAO reference is null, before a span or query is
        // created.
        messageDao.getClass();
        // The query is traced as a child of the current Sentry span, if there is one
        ISpan span = Sentry.getSpan();
        // When no span is active, startChild stays null and every later span call is skipped.
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao") : null;
        // Takes a pooled query object sized for one bound argument; it must be handed back with
        // release in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE patient_persistence_id = ?", 1);
        // patientId binds as a long into the single placeholder, at index 1 because SQLite
        // argument indexes start at 1.
        acquire.bindLong(1, i);
        // Room check that this blocking query is not being called from inside a suspending
        // transaction.
        messageDao.database.assertNotSuspendingTransaction();
        Cursor query = messageDao.database.query(acquire, null);
        ArrayList arrayList;
        try {
            // Column positions are resolved once before the loop; a missing column throws
            // IllegalArgumentException and the finally block still cleans up.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "patient_persistence_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sent");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "text");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "subtype");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "photoset_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "is_from_doctor");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "is_from_dso");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "attachment_url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "attachment_mime_type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "aligner_info_action");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "aligner_info_from_aligner_number");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aligner_info_current_aligner_number");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "aligner_info_total_aligner_number");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "aligner_notif_aligner_remaining");
            // Presized from getCount; a patient with no messages gives an empty list here and an
            // empty final result.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i2 = query.getInt(columnIndexOrThrow);
                long j = query.getLong(columnIndexOrThrow2);
                long j2 = query.getLong(columnIndexOrThrow3);

                // Nullable columns are tested with isNull first so SQL NULL maps to Java null;
                // photoset_id becomes a boxed Integer for the same reason.
                String string = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);

                Integer valueOf = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                // Flags are stored as integers: any non-zero value reads as true, so 0 gives false
                // and 1 or 2 give true.
                boolean z = query.getInt(columnIndexOrThrow8) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow9) != 0;

                String string4 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string5 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                DBAlignerInfo dbAlignerInfo;
                // Aligner info is built when at least one of its four columns is non-null; a row
                // with all four NULL gets none. Example: only current number 5 present still
                // yields a DBAlignerInfo holding 5, with the other numbers null.
                if (!query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15)) {
                    String string6 = query.getString(columnIndexOrThrow12);
                    Integer valueOf2 = query.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow13));
                    Integer valueOf3 = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
                    Integer valueOf4 = query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow15));
                    dbAlignerInfo = new DBAlignerInfo(string6, valueOf2, valueOf3, valueOf4);
                } else {
                    dbAlignerInfo = null;
                }
                // The notification exists only when the remaining-count column is non-null.
                // DBMessage takes patient id, id, sent time, text, type, subtype, photoset id,
                // doctor and DSO flags, aligner info, notification, then attachment URL and MIME
                // type.
                arrayList.add(new DBMessage(i2, j, j2, string, string2, string3, valueOf, z, z2, dbAlignerInfo, !query.isNull(columnIndexOrThrow16) ? new AlignerNotification(query.getInt(columnIndexOrThrow16)) : null, string4, string5));
            }
        } finally {
            // Runs on success and on any exception: close the cursor, finish the span, then return
            // the query to the pool.
            query.close();
            if (startChild != null) {
                startChild.finish();
            }
            acquire.release();
        }
        // Conversion happens only after the cursor is closed; each DBMessage goes through
        // WindowInsetsApplier.toMessage with the patient id, keeping row order.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return arrayList2;
            }
            arrayList2.add(WindowInsetsApplier.toMessage((DBMessage) it.next(), this.patientId));
        }
    }
}
