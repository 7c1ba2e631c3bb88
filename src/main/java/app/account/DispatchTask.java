/*
 * Runs one of two Room database jobs on values captured at construction. Kind 0 looks up the
 * dashboard row for an account persistence id, inserts a row with every unread field null when
 * none is found, then passes the id to a callback; PostTaskCoroutine builds this kind and runs it
 * through runInTransaction. Kind 1 executes the document DAO's shared update/delete statement for
 * an account inside a transaction, then inserts the given domain documents as entities. Each
 * database step is traced as a Sentry child span when a parent span is active, and each cursor,
 * query and statement is released in a finally block.
 */
package app.account;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.db.DBDashboardInfo;
import app.db.RegulatoryDocument;
import app.persistence.dao.PersistenceDaos;
import app.persistence.dao.RegulatoryDocumentDao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runnable that carries one int and two objects and runs one of two branches chosen by kind. Each
 * branch casts source and payload to its own types, so a kind paired with the wrong values fails
 * with ClassCastException only when run, not when constructed.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the dashboard job, 1 for the documents job; any other value
     * makes run do nothing, since the switch has no default.
     */
    public final int kind;
    public final Object source;
    /**
     * Account persistence id: kind 0 binds it to the dashboard query and passes it to the
     * callback, kind 1 binds it to the shared statement and stamps it on every inserted document.
     */
    public final int argument;
    /**
     * Kind 0 expects a Function1 callback here, kind 1 a List of domain RegulatoryDocument
     * objects.
     */
    public final Object payload;

    public DispatchTask(Object repository, int accountPersistenceId, Object callback, int kind) {
        this.kind = kind;
        this.source = repository;
        this.argument = accountPersistenceId;
        this.payload = callback;
    }

    /**
     * The parameter types (Object, Object, int, int) differ from the other constructor's (Object,
     * int, Object, int), so a call picks a constructor by its argument types; both fill the same
     * fields.
     */
    public DispatchTask(Object repository, Object documents, int accountId, int kind) {
        this.kind = kind;
        this.source = repository;
        this.payload = documents;
        this.argument = accountId;
    }

    @Override
    public final void run() {
        // The kind selects which posted task runs on the captured values.
        switch (kind) {
            case 0: {
                DashboardInfoLocalRepositoryImpl repo = (DashboardInfoLocalRepositoryImpl) source;
                PersistenceDaos dao = repo.dao;
                // Sentry.getSpan returns the active span or null; with no active span no child is
                // started and every later span call is skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room",
                            "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao");
                } else {
                    span = null;
                }
                // The acquired query has one bind slot, filled at index 1 below, and is pooled, so
                // it must be released, which the finally block does after the cursor is closed.
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM dashboard where account_persistence_id = ?", 1);
                int accountId = argument;
                query.bindLong(1, accountId);
                androidx.room.RoomDatabase database = dao.database;
                // Room throws here if this thread is inside a suspending transaction, where a
                // blocking query is not allowed.
                database.assertNotSuspendingTransaction();
                Cursor cursor = database.query(query, null);
                DBDashboardInfo existing;
                try {
                    // Each lookup throws IllegalArgumentException if the table lacks the column,
                    // before any row is read.
                    int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                    int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
                    int unreadEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event");
                    int unreadComfortScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_comfort_scan");
                    int unreadEventAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_all");
                    int unreadEventInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_info");
                    int unreadEventWarningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_warning");
                    int unreadEventGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_goal");
                    int unreadEventAlertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_alert");
                    // Only the first row is read; any further row for the same id is ignored.
                    if (cursor.moveToFirst()) {
                        int accountPersistenceId = cursor.getInt(accountPersistenceIdIndex);
                        // Each unread column may hold NULL, which is kept as a Java null rather
                        // than read as a string.
                        String unreadMessages = cursor.isNull(unreadMessagesIndex) ? null
                                : cursor.getString(unreadMessagesIndex);
                        String unreadEvent = cursor.isNull(unreadEventIndex) ? null
                                : cursor.getString(unreadEventIndex);
                        String unreadComfortScan = cursor.isNull(unreadComfortScanIndex) ? null
                                : cursor.getString(unreadComfortScanIndex);
                        String unreadEventAll = cursor.isNull(unreadEventAllIndex) ? null
                                : cursor.getString(unreadEventAllIndex);
                        String unreadEventInfo = cursor.isNull(unreadEventInfoIndex) ? null
                                : cursor.getString(unreadEventInfoIndex);
                        String unreadEventWarning = cursor.isNull(unreadEventWarningIndex) ? null
                                : cursor.getString(unreadEventWarningIndex);
                        String unreadEventGoal = cursor.isNull(unreadEventGoalIndex) ? null
                                : cursor.getString(unreadEventGoalIndex);
                        String unreadEventAlert = cursor.isNull(unreadEventAlertIndex) ? null
                                : cursor.getString(unreadEventAlertIndex);
                        existing = new DBDashboardInfo(accountPersistenceId, unreadMessages, unreadEvent,
                                unreadComfortScan, unreadEventAll, unreadEventInfo, unreadEventWarning,
                                unreadEventGoal, unreadEventAlert);
                    } else {
                        existing = null;
                    }
                } finally {
                    // Runs even if reading fails: the cursor is closed before the query returns to
                    // its pool, and the read span is finished without a status, unlike the insert
                    // span below.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
                // A missing row is created with the looked-up id and all eight unread fields null,
                // so a stored row exists by the time the callback runs.
                if (existing == null) {
                    DBDashboardInfo created = new DBDashboardInfo(accountId, null, null, null, null, null, null, null,
                            null);
                    PersistenceDaos insertDao = repo.dao;
                    ISpan insertParentSpan = Sentry.getSpan();
                    ISpan insertSpan;
                    if (insertParentSpan != null) {
                        insertSpan = insertParentSpan.startChild("db.sql.room",
                                "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao");
                    } else {
                        insertSpan = null;
                    }
                    androidx.room.RoomDatabase insertDatabase = insertDao.database;
                    insertDatabase.assertNotSuspendingTransaction();
                    // When run through runInTransaction, as PostTaskCoroutine does, this
                    // transaction nests inside the outer one.
                    insertDatabase.beginTransaction();
                    try {
                        insertDao.dashboardInfoAdapter.insert(created);
                        // Success is marked before endTransaction; if insert throws, this is
                        // skipped, endTransaction rolls back, the exception propagates and the
                        // callback below is not invoked.
                        insertDatabase.setTransactionSuccessful();
                        if (insertSpan != null) {
                            insertSpan.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        insertDatabase.endTransaction();
                        if (insertSpan != null) {
                            insertSpan.finish();
                        }
                    }
                }

                ((Function1) payload).invoke(accountId);
                break;
            }
            case 1: {
                RegulatoryDocumentLocalRepository repo = (RegulatoryDocumentLocalRepository) source;
                RegulatoryDocumentDao dao = repo.documentStore;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room",
                            "com.h43.jalrarix.persistence.impl.dao.RegulatoryDocumentDao");
                } else {
                    span = null;
                }
                androidx.room.RoomDatabase database = dao.database;
                database.assertNotSuspendingTransaction();
                // The DAO's shared compiled statement is taken from its pool and returned in the
                // outer finally, even if the transaction cannot start.
                androidx.room.SharedSQLiteStatement deleteStatement = dao.sharedStatement;
                androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
                int accountPersistenceId = argument;
                statement.bindLong(1, accountPersistenceId);
                try {
                    database.beginTransaction();
                    try {
                        // The statement runs inside the transaction with the account id in its
                        // first parameter; its affected-row count is discarded.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        database.endTransaction();
                        // The span is finished here, so it covers only the statement, not the
                        // insert further down.
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    deleteStatement.release(statement);
                }

                // Unchecked cast: a payload holding other element types fails only when an element
                // is read in the loop.
                List<app.domain.user.RegulatoryDocument> domainDocuments = (List<app.domain.user.RegulatoryDocument>) payload;
                ArrayList<RegulatoryDocument> entities = new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(domainDocuments, 10));
                for (app.domain.user.RegulatoryDocument document : domainDocuments) {
                    Date signDate = document.getSignDate();
                    // A missing sign date is stored as -1; a Date at 1500 ms past the epoch is
                    // stored as 1500.
                    long signDateMillis = signDate != null ? signDate.getTime() : -1L;
                    // Every entity gets the account id from argument, while document id, title and
                    // URL come from the domain object.
                    entities.add(new RegulatoryDocument(
                            document.getDocumentId(), accountPersistenceId, document.getTitle(), document.getUrl(), signDateMillis));
                }

                // insertAll runs outside the transaction begun above; with an empty list nothing
                // is inserted, but the statement's effect stays in place.
                repo.documentStore.insertAll(entities);
                break;
            }
        }
    }
}
