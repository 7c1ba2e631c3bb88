/*
 * Runs one prepared Room query against the DAO's database and maps its rows into one of four
 * result shapes chosen by kind: one DBMessage, a list of DBMessage, one DBMessageHolder, or a list
 * of holders. The holder kinds read the message rows inside a transaction and collect the event
 * and user ids those rows reference. They load these through EventUserDao2.fetchEventHolders and
 * fetchUserInfos before building each holder. Each call is timed as a Sentry child span when a
 * parent span is active. Kinds 0 and 2 release the statement at the end of call(), while kinds 1
 * and 3 leave that to finalize(), so only the list kinds can run call() again on the same
 * instance.
 */
package app.persistence.dao;

import androidx.collection.LongSparseArray;
import app.db.AlignerNotification;
import app.db.DBEventHolder;
import app.db.DBMessage;
import app.db.DBMessageContent;
import app.db.DBMessageHolder;
import app.db.DBAlignerInfo;
import app.db.DBMessageV2;
import app.db.DBUserInfo;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessageQueryCallable implements Callable {
    /**
     * Picks the branch in call() and decides whether finalize() releases the query; any value
     * other than 0, 1 or 2 runs the holder-list branch.
     */
    public final int kind;
    public final EventUserDao2 dao;
    /**
     * Prepared statement that the caller has already filled with its arguments; this class only
     * runs it and releases it.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public MessageQueryCallable(EventUserDao2 dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // Single message
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    // The child span uses the operation name db.sql.room and the DAO's class name
                    // as its description, the same pair used by all four branches.
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao");
                } else {
                    span = null;
                }

                // A single plain query with no transaction, because this branch reads only one
                // result and loads no relations.
                Cursor cursor = dao.database.query(query, null);

                DBMessage message;
                try {
                    // Column indexes are looked up by name once, before any row is read.
                    // getColumnIndexOrThrow throws if the result lacks a column, so the SELECT
                    // must return all sixteen of these names.
                    int patientIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "patient_persistence_id");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int subtypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subtype");
                    int photosetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "photoset_id");
                    int fromDoctorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_doctor");
                    int fromDsoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_dso");
                    int attachmentUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_url");
                    int attachmentMimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_mime_type");
                    int alignerActionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_action");
                    int alignerFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_from_aligner_number");
                    int alignerCurrentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_current_aligner_number");
                    int alignerTotalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_total_aligner_number");
                    int alignerRemainingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_notif_aligner_remaining");
                    // Only the first row is mapped, and any further rows are ignored; an empty
                    // result makes the call return null instead of throwing.
                    if (cursor.moveToFirst()) {
                        int patientId = cursor.getInt(patientIdColumn);
                        long id = cursor.getLong(idColumn);
                        long sent = cursor.getLong(sentColumn);
                        // Text columns are checked with isNull first so that SQL NULL becomes a
                        // Java null instead of relying on getString.
                        String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        String subtype = cursor.isNull(subtypeColumn) ? null : cursor.getString(subtypeColumn);
                        Integer photosetId = cursor.isNull(photosetIdColumn) ? null : Integer.valueOf(cursor.getInt(photosetIdColumn));
                        // Booleans are stored as integers: 0 reads as false and any nonzero value
                        // reads as true.
                        boolean fromDoctor = cursor.getInt(fromDoctorColumn) != 0;
                        boolean fromDso = cursor.getInt(fromDsoColumn) != 0;
                        String attachmentUrl = cursor.isNull(attachmentUrlColumn) ? null : cursor.getString(attachmentUrlColumn);
                        String attachmentMimeType = cursor.isNull(attachmentMimeTypeColumn) ? null : cursor.getString(attachmentMimeTypeColumn);

                        // The embedded aligner info is absent only when all of its columns are null
                        DBAlignerInfo alignerInfo;
                        // The remaining-count column plays no part in this check; it feeds
                        // AlignerNotification on its own.
                        if (cursor.isNull(alignerActionColumn) && cursor.isNull(alignerFromColumn)
                                && cursor.isNull(alignerCurrentColumn) && cursor.isNull(alignerTotalColumn)) {
                            alignerInfo = null;
                        } else {
                            // Columns that are null stay null inside DBAlignerInfo. For example, a
                            // set action with all three numbers null still gives an info object
                            // with three null numbers.
                            alignerInfo = new DBAlignerInfo(cursor.getString(alignerActionColumn),
                                    cursor.isNull(alignerFromColumn) ? null : Integer.valueOf(cursor.getInt(alignerFromColumn)),
                                    cursor.isNull(alignerCurrentColumn) ? null : Integer.valueOf(cursor.getInt(alignerCurrentColumn)),
                                    cursor.isNull(alignerTotalColumn) ? null : Integer.valueOf(cursor.getInt(alignerTotalColumn)));
                        }

                        // A stored remaining count of 0 still yields a notification; only a NULL
                        // column gives none.
                        AlignerNotification alignerNotification;
                        if (!cursor.isNull(alignerRemainingColumn)) {
                            alignerNotification = new AlignerNotification(cursor.getInt(alignerRemainingColumn));
                        } else {
                            alignerNotification = null;
                        }

                        message = new DBMessage(patientId, id, sent, text, type, subtype, photosetId, fromDoctor, fromDso,
                                alignerInfo, alignerNotification, attachmentUrl, attachmentMimeType);
                    } else {
                        message = null;
                    }
                } finally {
                    // Cleanup runs even when mapping throws: the cursor is closed first, then the
                    // span is finished, then the statement is released.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Once released, the statement goes back to Room's pool, so this instance must
                    // not run call() again.
                    query.release();
                }

                // Null when the query returned no rows.
                return message;
            }
            case 1: {
                // All messages; the statement is released in finalize()
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao");
                } else {
                    span = null;
                }

                // The same direct query as kind 0, but every row is mapped instead of only the
                // first.
                Cursor cursor = dao.database.query(query, null);

                ArrayList list;
                try {
                    int patientIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "patient_persistence_id");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int subtypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subtype");
                    int photosetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "photoset_id");
                    int fromDoctorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_doctor");
                    int fromDsoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_dso");
                    int attachmentUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_url");
                    int attachmentMimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_mime_type");
                    int alignerActionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_action");
                    int alignerFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_from_aligner_number");
                    int alignerCurrentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_current_aligner_number");
                    int alignerTotalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_info_total_aligner_number");
                    int alignerRemainingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_notif_aligner_remaining");
                    // Presized to the row count; an empty result gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        int patientId = cursor.getInt(patientIdColumn);
                        long id = cursor.getLong(idColumn);
                        long sent = cursor.getLong(sentColumn);
                        String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        String subtype = cursor.isNull(subtypeColumn) ? null : cursor.getString(subtypeColumn);
                        Integer photosetId = cursor.isNull(photosetIdColumn) ? null : Integer.valueOf(cursor.getInt(photosetIdColumn));
                        boolean fromDoctor = cursor.getInt(fromDoctorColumn) != 0;
                        boolean fromDso = cursor.getInt(fromDsoColumn) != 0;
                        String attachmentUrl = cursor.isNull(attachmentUrlColumn) ? null : cursor.getString(attachmentUrlColumn);
                        String attachmentMimeType = cursor.isNull(attachmentMimeTypeColumn) ? null : cursor.getString(attachmentMimeTypeColumn);

                        // The embedded aligner info is absent only when all of its columns are null
                        DBAlignerInfo alignerInfo;
                        if (cursor.isNull(alignerActionColumn) && cursor.isNull(alignerFromColumn)
                                && cursor.isNull(alignerCurrentColumn) && cursor.isNull(alignerTotalColumn)) {
                            alignerInfo = null;
                        } else {
                            // The same null rules as kind 0 apply here: a DBAlignerInfo is built
                            // when any of its four columns is set, and its null numbers stay null.
                            alignerInfo = new DBAlignerInfo(cursor.getString(alignerActionColumn),
                                    cursor.isNull(alignerFromColumn) ? null : Integer.valueOf(cursor.getInt(alignerFromColumn)),
                                    cursor.isNull(alignerCurrentColumn) ? null : Integer.valueOf(cursor.getInt(alignerCurrentColumn)),
                                    cursor.isNull(alignerTotalColumn) ? null : Integer.valueOf(cursor.getInt(alignerTotalColumn)));
                        }

                        AlignerNotification alignerNotification;
                        if (!cursor.isNull(alignerRemainingColumn)) {
                            alignerNotification = new AlignerNotification(cursor.getInt(alignerRemainingColumn));
                        } else {
                            alignerNotification = null;
                        }

                        list.add(new DBMessage(patientId, id, sent, text, type, subtype, photosetId, fromDoctor, fromDso,
                                alignerInfo, alignerNotification, attachmentUrl, attachmentMimeType));
                    }
                } finally {
                    // Only the cursor and the span are cleaned up here, which leaves the statement
                    // usable for another call on this instance.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }

                return list;
            }
            case 2: {
                // Single message holder with its event and users
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao");
                } else {
                    span = null;
                }

                // The transaction holds the message read and the relation reads together, so they
                // all see the same database state.
                RoomDatabase database = dao.database;
                database.beginTransaction();
                DBMessageHolder holder;
                try {
                    // The true argument is Room's maybeCopy flag; this cursor is read twice, first
                    // for keys and then for values.
                    Cursor cursor = DBUtil.query(database, query, true);
                    try {
                        // These column names belong to DBMessageV2 rows, and a missing one makes
                        // getColumnIndexOrThrow throw before any relation is loaded.
                        int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int onUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "on_user_id");
                        int creationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                        int fromUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "from_user_id");
                        int toUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "to_user_id");
                        int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_original_url");
                        int mimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_original_mime_type");
                        int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_text");
                        // Maps keyed by event_id, from_user_id and to_user_id; their values start
                        // as null and the DAO methods fill them in.
                        LongSparseArray events = new LongSparseArray();
                        LongSparseArray fromUsers = new LongSparseArray();
                        LongSparseArray toUsers = new LongSparseArray();

                        // Collect the related keys first, then load the relations
                        while (cursor.moveToNext()) {
                            // Keys are collected from every row even though only the first row
                            // becomes a holder, and repeated ids collapse to one key.
                            events.put(cursor.getLong(eventIdColumn), null);
                            fromUsers.put(cursor.getLong(fromUserIdColumn), null);
                            toUsers.put(cursor.getLong(toUserIdColumn), null);
                        }

                        // Moves back to the initial position after the key scan; moveToFirst below
                        // then reads row one.
                        cursor.moveToPosition(-1);
                        // fetchEventHolders loads the event's own by-user and about-user itself,
                        // so these three calls fill three separate maps.
                        dao.fetchEventHolders(events);
                        dao.fetchUserInfos(fromUsers);
                        dao.fetchUserInfos(toUsers);
                        // As in kind 0, only the first row is mapped and an empty result gives
                        // null.
                        if (cursor.moveToFirst()) {
                            int accountId = cursor.getInt(accountIdColumn);
                            int id = cursor.getInt(idColumn);
                            int onUserId = cursor.getInt(onUserIdColumn);
                            long creationDate = cursor.getLong(creationDateColumn);
                            int eventId = cursor.getInt(eventIdColumn);
                            int fromUserId = cursor.getInt(fromUserIdColumn);
                            int toUserId = cursor.getInt(toUserIdColumn);
                            String url = cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn);
                            String mimeType = cursor.isNull(mimeTypeColumn) ? null : cursor.getString(mimeTypeColumn);
                            String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                            // A content object is always built, even when the URL, MIME type and
                            // text are all null.
                            DBMessageContent content = new DBMessageContent(url, mimeType, text);
                            DBMessageV2 message = new DBMessageV2(accountId, id, onUserId, creationDate, eventId, content, fromUserId, toUserId);
                            // Lookups re-read the key columns as long to match the map keys; a
                            // null result means no event or user row matched.
                            DBEventHolder eventHolder = (DBEventHolder) events.get(cursor.getLong(eventIdColumn));
                            DBUserInfo fromUser = (DBUserInfo) fromUsers.get(cursor.getLong(fromUserIdColumn));
                            DBUserInfo toUser = (DBUserInfo) toUsers.get(cursor.getLong(toUserIdColumn));
                            holder = new DBMessageHolder();
                            holder.dbMessage = message;
                            holder.dbEventHolder = eventHolder;
                            holder.byUserInfo = fromUser;
                            holder.aboutUserInfo = toUser;
                        } else {
                            holder = null;
                        }

                        // Marking success before the finally block lets endTransaction commit; if
                        // anything above throws, endTransaction rolls back instead and the span
                        // never gets the OK status.
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // The inner finally closes the cursor and releases the statement before
                        // the outer finally ends the transaction.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    // endTransaction runs on every path, and the span is finished only after the
                    // transaction has ended.
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }

                // Null when the query returned no rows; otherwise a holder whose relation fields
                // may each be null.
                return holder;
            }
            default: {
                // All message holders; the statement is released in finalize()
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao");
                } else {
                    span = null;
                }

                RoomDatabase database = dao.database;
                database.beginTransaction();
                ArrayList list;
                try {
                    // The same transaction-wrapped read as kind 2, but every row becomes a holder.
                    Cursor cursor = DBUtil.query(database, query, true);
                    try {
                        int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int onUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "on_user_id");
                        int creationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                        int fromUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "from_user_id");
                        int toUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "to_user_id");
                        int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_original_url");
                        int mimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_original_mime_type");
                        int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_text");
                        LongSparseArray events = new LongSparseArray();
                        LongSparseArray fromUsers = new LongSparseArray();
                        LongSparseArray toUsers = new LongSparseArray();

                        // Collect the related keys first, then load the relations
                        while (cursor.moveToNext()) {
                            events.put(cursor.getLong(eventIdColumn), null);
                            fromUsers.put(cursor.getLong(fromUserIdColumn), null);
                            toUsers.put(cursor.getLong(toUserIdColumn), null);
                        }

                        // Moves back to before the first row so that the mapping loop below starts
                        // again at row one.
                        cursor.moveToPosition(-1);
                        // With an empty result the three maps stay empty, and each fetch returns
                        // at once without running a query.
                        dao.fetchEventHolders(events);
                        dao.fetchUserInfos(fromUsers);
                        dao.fetchUserInfos(toUsers);
                        // Presized to the row count; an empty result gives an empty list inside a
                        // committed transaction.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int accountId = cursor.getInt(accountIdColumn);
                            int id = cursor.getInt(idColumn);
                            int onUserId = cursor.getInt(onUserIdColumn);
                            long creationDate = cursor.getLong(creationDateColumn);
                            int eventId = cursor.getInt(eventIdColumn);
                            int fromUserId = cursor.getInt(fromUserIdColumn);
                            int toUserId = cursor.getInt(toUserIdColumn);
                            String url = cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn);
                            String mimeType = cursor.isNull(mimeTypeColumn) ? null : cursor.getString(mimeTypeColumn);
                            String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                            DBMessageContent content = new DBMessageContent(url, mimeType, text);
                            DBMessageV2 message = new DBMessageV2(accountId, id, onUserId, creationDate, eventId, content, fromUserId, toUserId);
                            // Holders that share an event or user id receive the same object taken
                            // from these maps.
                            DBEventHolder eventHolder = (DBEventHolder) events.get(cursor.getLong(eventIdColumn));
                            DBUserInfo fromUser = (DBUserInfo) fromUsers.get(cursor.getLong(fromUserIdColumn));
                            DBUserInfo toUser = (DBUserInfo) toUsers.get(cursor.getLong(toUserIdColumn));
                            DBMessageHolder holder = new DBMessageHolder();
                            holder.dbMessage = message;
                            holder.dbEventHolder = eventHolder;
                            holder.byUserInfo = fromUser;
                            holder.aboutUserInfo = toUser;
                            list.add(holder);
                        }

                        // Success is set only after every row has been mapped, so a failure
                        // partway through rolls the transaction back and no list is returned.
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // Only the cursor is closed here; the statement stays usable for another
                        // call on this instance.
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }

                return list;
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims this callable, so the list kinds give their
     * statement back only at some later point after their last call.
     */
    @Override
    public void finalize() throws Throwable {
        // Queries that call() does not release are released here
        switch (kind) {
            // Kind 1 is the message-list branch, whose call() never releases the statement.
            case 1:
                query.release();
                return;
            // Kind 3 reaches the default holder-list branch of call(), which also leaves the
            // statement open.
            case 3:
                query.release();
                return;
            // Kinds 0 and 2 already released the statement at the end of call(), so only the
            // superclass finalizer runs here.
            default:
                super.finalize();
                return;
        }
    }
}
