/*
 * Loads event rows together with the two users each row references, packaged as a Callable whose
 * result depends on the kind fixed at construction. call() switches on that kind, runs the stored
 * query inside a transaction on the DAO's database and, when Sentry reports a current span, times
 * the work in a child span. Every branch reads the cursor twice. The first pass gathers the
 * by-user and about-user ids into two maps that the DAO fills; the second builds one DBEventHolder
 * per row from the event columns and the two looked-up users. call() never releases the statement,
 * so the object can be called repeatedly until finalize() runs.
 */
package app.persistence.dao;

import app.db.DBEvent;
import app.db.DBEventHolder;
import app.db.DBUserInfo;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs an event query inside a transaction and attaches the referenced users.
 * Kinds 0 to 2 return a list of rows, any other kind returns the first row or null.
 */
public final class EventLoadCallable implements Callable {
    /**
     * Selects the branch in call(): 0, 1 and 2 run identical list-building steps, and every other
     * value, negative ones included, takes the single-row branch.
     */
    public final int kind;
    /**
     * Query run by every call() and never released there, so it stays usable across repeated calls
     * until finalize().
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies both the RoomDatabase the query runs against and loadUsersById, which fills the
     * user maps between the two cursor passes.
     */
    public final EventUserDao dao;

    /**
     * Stores the three values as given, with no checks. A null dao or statement only surfaces when
     * call() or finalize() dereferences it.
     */
    public EventLoadCallable(EventUserDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The declared return type is raw Object, so a caller must know from the kind whether to
        // cast to a list of DBEventHolder or to a single DBEventHolder that may be null.
        switch (this.kind) {
            case 0: {
                // The parent is whatever span Sentry reports as current at the moment call() runs,
                // not when the object was built, so the child attaches to the trace active at call
                // time.
                final ISpan parentSpan = Sentry.getSpan();
                ISpan child = null;
                if (parentSpan != null) {
                    // child stays null when Sentry.getSpan() returns null. Every later use of child is
                    // guarded by a null check, so the query runs the same way in both cases.
                    child = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final RoomDatabase database = eventDao.database;
                // The transaction is opened before the query, so the query and both loadUsersById
                // calls run inside it and read the tables in one consistent state.
                database.beginTransaction();
                try {
                    // The cursor is opened inside the outer try, so a failure while querying still
                    // reaches endTransaction and the span finish below.
                    final Cursor cursor = DBUtil.query(database,
                            this.statement, true);
                    try {
                        // Every column is looked up by name once, before any row is read.
                        // getColumnIndexOrThrow throws when the result lacks a column, which
                        // aborts the branch before any mapping and leaves the transaction
                        // unmarked.
                        final int persistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int actionRequiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_required");
                        final int isResolvedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_resolved");
                        final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
                        final int byUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "by_user_id");
                        final int aboutUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_user_id");
                        final int reviewStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review_status");
                        final int aboutScanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_scan_id");
                        // Keys are user ids and values start as null. A key put twice is stored
                        // once, so rows that share a user cause only one lookup: for by_user_id
                        // values 7, 7 and 9, byUsers ends with the keys 7 and 9.
                        final LongSparseArray byUsers = new LongSparseArray();
                        final LongSparseArray aboutUsers = new LongSparseArray();
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.put(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.put(cursor.getLong(aboutUserIdIndex), null);
                        }
                        // Rewinds to before the first row so that the second loop's first
                        // moveToNext lands on row 0. Without it, the cursor would stay past the
                        // end and the list would come back empty.
                        cursor.moveToPosition(-1);
                        // Both maps must be filled before the second pass, because the per-row
                        // lookups below read from them. A lookup that finds no value returns null,
                        // and the holder's user field is then null.
                        eventDao.loadUsersById(byUsers);
                        eventDao.loadUsersById(aboutUsers);
                        // Presized to the row count, which getCount reports without moving the
                        // cursor. An empty result gives an empty list, never null.
                        final ArrayList list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // persistence_id, review_status and about_scan_id are the only columns
                            // tested with isNull, so only these can reach DBEvent as null. Every
                            // other column is read directly with its typed getter.
                            Integer persistenceId;
                            if (cursor.isNull(persistenceIdIndex)) {
                                persistenceId = null;
                            }
                            else {
                                persistenceId = cursor.getInt(persistenceIdIndex);
                            }
                            // The value is held as Object and cast to String in the constructor
                            // call. The cast succeeds both for null and for a string read from the
                            // cursor.
                            final boolean reviewStatusNull = cursor.isNull(reviewStatusIndex);
                            Object reviewStatus;
                            if (reviewStatusNull) {
                                reviewStatus = null;
                            }
                            else {
                                reviewStatus = cursor.getString(reviewStatusIndex);
                            }
                            // A boxed Integer keeps an absent scan id as null instead of turning
                            // it into a number.
                            Integer aboutScanId;
                            if (cursor.isNull(aboutScanIdIndex)) {
                                aboutScanId = null;
                            }
                            else {
                                aboutScanId = cursor.getInt(aboutScanIdIndex);
                            }
                            // The argument order must match the DBEvent constructor.
                            // action_required and is_resolved are stored as integers and become
                            // booleans by comparing with zero, so 0 gives false and 1 or 2 give
                            // true. creation_date is read as a long, and the ids as ints.
                            final DBEvent dbEvent = new DBEvent(persistenceId, cursor.getInt(accountPersistenceIdIndex), cursor.getInt(idIndex), cursor.getLong(creationDateIndex), cursor.getString(typeIndex), cursor.getInt(actionRequiredIndex) != 0, cursor.getInt(isResolvedIndex) != 0, cursor.getString(levelIndex), cursor.getString(titleIndex), cursor.getString(contentIndex), cursor.getString(metadataIndex), cursor.getInt(byUserIdIndex), cursor.getInt(aboutUserIdIndex), (String)reviewStatus, aboutScanId);
                            // The user ids are read with getLong here so that each lookup key
                            // matches the key put into the map during the first pass.
                            final DBUserInfo userInfo = (DBUserInfo)byUsers.get(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo2 = (DBUserInfo)aboutUsers.get(cursor.getLong(aboutUserIdIndex));
                            // Fields are set directly after the no-argument constructor. Each row
                            // gets its own holder, but holders with the same user id point to the
                            // same DBUserInfo object taken from the map.
                            final DBEventHolder dbEventHolder = new DBEventHolder();
                            dbEventHolder.dbEvent = dbEvent;
                            dbEventHolder.byUserInfo = userInfo;
                            dbEventHolder.aboutUserInfo = userInfo2;
                            list.add(dbEventHolder);
                        }
                        // Marked successful only after every row is mapped. An exception anywhere
                        // above skips this line, and endTransaction then ends the transaction
                        // without it being marked successful.
                        database.setTransactionSuccessful();
                        // OK is set only on this success path. When an exception escapes, the span
                        // is still finished below, but without this status.
                        if (child != null) {
                            child.setStatus(SpanStatus.OK);
                        }
                        // Returning from inside the nested try still runs both finally blocks: the
                        // cursor is closed first, then the transaction ends and the span finishes.
                        return list;
                    }
                    finally {
                        // Closed in its own finally, so the cursor is released even when mapping
                        // throws, and always before endTransaction runs in the outer finally.
                        cursor.close();
                    }
                }
                finally {
                    // Always paired with the beginTransaction above, whether the branch returns or
                    // throws. The span is finished after it, so the timing includes ending the
                    // transaction.
                    database.endTransaction();
                    if (child != null) {
                        child.finish();
                    }
                }
            }
            // Runs the same steps as kind 0, with its own span and list variables.
            case 1: {
                final ISpan parentSpan = Sentry.getSpan();
                ISpan child2 = null;
                if (parentSpan != null) {
                    child2 = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final RoomDatabase database = eventDao.database;
                database.beginTransaction();
                try {
                    final Cursor cursor = DBUtil.query(database,
                            this.statement, true);
                    try {
                        final int persistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int actionRequiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_required");
                        final int isResolvedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_resolved");
                        final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
                        final int byUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "by_user_id");
                        final int aboutUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_user_id");
                        final int reviewStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review_status");
                        final int aboutScanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_scan_id");
                        final LongSparseArray byUsers = new LongSparseArray();
                        final LongSparseArray aboutUsers = new LongSparseArray();
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.put(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.put(cursor.getLong(aboutUserIdIndex), null);
                        }
                        // Needed here for the same reason as in kind 0: the loop below starts with
                        // moveToNext.
                        cursor.moveToPosition(-1);
                        eventDao.loadUsersById(byUsers);
                        eventDao.loadUsersById(aboutUsers);
                        // A new list is built on each call(), so results from repeated calls never
                        // share a list.
                        final ArrayList list2 = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Integer persistenceId;
                            if (cursor.isNull(persistenceIdIndex)) {
                                persistenceId = null;
                            }
                            else {
                                persistenceId = cursor.getInt(persistenceIdIndex);
                            }
                            final boolean reviewStatusNull = cursor.isNull(reviewStatusIndex);
                            Object reviewStatus;
                            if (reviewStatusNull) {
                                reviewStatus = null;
                            }
                            else {
                                reviewStatus = cursor.getString(reviewStatusIndex);
                            }
                            Integer aboutScanId;
                            if (cursor.isNull(aboutScanIdIndex)) {
                                aboutScanId = null;
                            }
                            else {
                                aboutScanId = cursor.getInt(aboutScanIdIndex);
                            }
                            final DBEvent dbEvent2 = new DBEvent(persistenceId, cursor.getInt(accountPersistenceIdIndex), cursor.getInt(idIndex), cursor.getLong(creationDateIndex), cursor.getString(typeIndex), cursor.getInt(actionRequiredIndex) != 0, cursor.getInt(isResolvedIndex) != 0, cursor.getString(levelIndex), cursor.getString(titleIndex), cursor.getString(contentIndex), cursor.getString(metadataIndex), cursor.getInt(byUserIdIndex), cursor.getInt(aboutUserIdIndex), (String)reviewStatus, aboutScanId);
                            final DBUserInfo userInfo3 = (DBUserInfo)byUsers.get(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo4 = (DBUserInfo)aboutUsers.get(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder2 = new DBEventHolder();
                            dbEventHolder2.dbEvent = dbEvent2;
                            dbEventHolder2.byUserInfo = userInfo3;
                            dbEventHolder2.aboutUserInfo = userInfo4;
                            list2.add(dbEventHolder2);
                        }
                        // As in kind 0, success is marked only once the loop has finished without
                        // throwing.
                        database.setTransactionSuccessful();
                        if (child2 != null) {
                            child2.setStatus(SpanStatus.OK);
                        }
                        return list2;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    database.endTransaction();
                    if (child2 != null) {
                        child2.finish();
                    }
                }
            }
            // Runs the same steps as kinds 0 and 1.
            case 2: {
                final ISpan parentSpan = Sentry.getSpan();
                ISpan child3 = null;
                if (parentSpan != null) {
                    child3 = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final RoomDatabase database = eventDao.database;
                database.beginTransaction();
                try {
                    final Cursor cursor = DBUtil.query(database,
                            this.statement, true);
                    try {
                        final int persistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int actionRequiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_required");
                        final int isResolvedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_resolved");
                        final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
                        final int byUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "by_user_id");
                        final int aboutUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_user_id");
                        final int reviewStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review_status");
                        final int aboutScanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_scan_id");
                        final LongSparseArray byUsers = new LongSparseArray();
                        final LongSparseArray aboutUsers = new LongSparseArray();
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.put(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.put(cursor.getLong(aboutUserIdIndex), null);
                        }
                        // The rewind lets the loop below revisit every row that the first pass
                        // read.
                        cursor.moveToPosition(-1);
                        eventDao.loadUsersById(byUsers);
                        eventDao.loadUsersById(aboutUsers);
                        final ArrayList list3 = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Integer persistenceId;
                            if (cursor.isNull(persistenceIdIndex)) {
                                persistenceId = null;
                            }
                            else {
                                persistenceId = cursor.getInt(persistenceIdIndex);
                            }
                            final boolean reviewStatusNull = cursor.isNull(reviewStatusIndex);
                            Object reviewStatus;
                            if (reviewStatusNull) {
                                reviewStatus = null;
                            }
                            else {
                                reviewStatus = cursor.getString(reviewStatusIndex);
                            }
                            Integer aboutScanId;
                            if (cursor.isNull(aboutScanIdIndex)) {
                                aboutScanId = null;
                            }
                            else {
                                aboutScanId = cursor.getInt(aboutScanIdIndex);
                            }
                            final DBEvent dbEvent3 = new DBEvent(persistenceId, cursor.getInt(accountPersistenceIdIndex), cursor.getInt(idIndex), cursor.getLong(creationDateIndex), cursor.getString(typeIndex), cursor.getInt(actionRequiredIndex) != 0, cursor.getInt(isResolvedIndex) != 0, cursor.getString(levelIndex), cursor.getString(titleIndex), cursor.getString(contentIndex), cursor.getString(metadataIndex), cursor.getInt(byUserIdIndex), cursor.getInt(aboutUserIdIndex), (String)reviewStatus, aboutScanId);
                            final DBUserInfo userInfo5 = (DBUserInfo)byUsers.get(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo6 = (DBUserInfo)aboutUsers.get(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder3 = new DBEventHolder();
                            dbEventHolder3.dbEvent = dbEvent3;
                            dbEventHolder3.byUserInfo = userInfo5;
                            dbEventHolder3.aboutUserInfo = userInfo6;
                            list3.add(dbEventHolder3);
                        }
                        database.setTransactionSuccessful();
                        if (child3 != null) {
                            child3.setStatus(SpanStatus.OK);
                        }
                        // An empty query result returns an empty list here, not null.
                        return list3;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    database.endTransaction();
                    if (child3 != null) {
                        child3.finish();
                    }
                }
            }
            // Any kind other than 0, 1 or 2 lands here. It still gathers users from every row, but
            // maps only the first row into a holder.
            default: {
                final ISpan parentSpan = Sentry.getSpan();
                ISpan child4 = null;
                if (parentSpan != null) {
                    child4 = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final RoomDatabase database = eventDao.database;
                database.beginTransaction();
                try {
                    // Apart from how the result is built, the transaction, cursor and span
                    // handling matches the list branches.
                    final Cursor cursor = DBUtil.query(database, this.statement, true);
                    try {
                        final int persistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int actionRequiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_required");
                        final int isResolvedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_resolved");
                        final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
                        final int byUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "by_user_id");
                        final int aboutUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_user_id");
                        final int reviewStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review_status");
                        final int aboutScanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about_scan_id");
                        final LongSparseArray byUsers = new LongSparseArray();
                        final LongSparseArray aboutUsers = new LongSparseArray();
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.put(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.put(cursor.getLong(aboutUserIdIndex), null);
                        }
                        // moveToFirst below positions on row 0 by itself, whatever position the
                        // first pass left the cursor in.
                        cursor.moveToPosition(-1);
                        // Users are loaded for every row's ids, even though only the first row
                        // becomes a holder.
                        eventDao.loadUsersById(byUsers);
                        eventDao.loadUsersById(aboutUsers);
                        // Stays null when the query returns no rows, and that null is what call()
                        // returns.
                        Object result = null;
                        // moveToFirst returns false on an empty cursor, which skips the mapping.
                        // With several rows, only the first is used and the rest are ignored.
                        if (cursor.moveToFirst()) {
                            Integer persistenceId;
                            if (cursor.isNull(persistenceIdIndex)) {
                                persistenceId = null;
                            }
                            else {
                                persistenceId = cursor.getInt(persistenceIdIndex);
                            }
                            final boolean reviewStatusNull = cursor.isNull(reviewStatusIndex);
                            Object reviewStatus;
                            if (reviewStatusNull) {
                                reviewStatus = null;
                            }
                            else {
                                reviewStatus = cursor.getString(reviewStatusIndex);
                            }
                            Integer aboutScanId;
                            if (cursor.isNull(aboutScanIdIndex)) {
                                aboutScanId = null;
                            }
                            else {
                                aboutScanId = cursor.getInt(aboutScanIdIndex);
                            }
                            // Built from the same columns and in the same order as in the list
                            // branches, so a single-row result matches the first element a list
                            // kind would produce for the same query.
                            final DBEvent dbEvent4 = new DBEvent(persistenceId, cursor.getInt(accountPersistenceIdIndex), cursor.getInt(idIndex), cursor.getLong(creationDateIndex), cursor.getString(typeIndex), cursor.getInt(actionRequiredIndex) != 0, cursor.getInt(isResolvedIndex) != 0, cursor.getString(levelIndex), cursor.getString(titleIndex), cursor.getString(contentIndex), cursor.getString(metadataIndex), cursor.getInt(byUserIdIndex), cursor.getInt(aboutUserIdIndex), (String)reviewStatus, aboutScanId);
                            final DBUserInfo userInfo7 = (DBUserInfo)byUsers.get(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo8 = (DBUserInfo)aboutUsers.get(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder4 = new DBEventHolder();
                            dbEventHolder4.dbEvent = dbEvent4;
                            dbEventHolder4.byUserInfo = userInfo7;
                            dbEventHolder4.aboutUserInfo = userInfo8;
                            result = dbEventHolder4;
                        }
                        // Reached for both empty and non-empty results, so an empty result still
                        // counts as success and sets the span status to OK.
                        database.setTransactionSuccessful();
                        if (child4 != null) {
                            child4.setStatus(SpanStatus.OK);
                        }
                        return result;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    // Ends the transaction on every exit from this branch, including when result
                    // is null.
                    database.endTransaction();
                    if (child4 != null) {
                        child4.finish();
                    }
                }
            }
        }
    }

    /**
     * Every kind ends with the same statement.release() call. It is made here, when the object is
     * finalized, rather than at the end of call(), so repeated call() invocations all run against
     * the same statement until then.
     */
    @Override
    public final void finalize() {
        // Each case makes the same call, so the kind has no effect on what is released.
        switch (this.kind) {
            case 0: {
                this.statement.release();
                break;
            }
            case 1: {
                this.statement.release();
                break;
            }
            case 2: {
                this.statement.release();
                break;
            }
            default: {
                this.statement.release();
                break;
            }
        }
    }
}
