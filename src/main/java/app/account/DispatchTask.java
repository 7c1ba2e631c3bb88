package app.account;

import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.util.Pair;

import androidx.room.util.CursorUtil;

import app.db.DashboardInfo;
import app.db.RegulatoryDocument;
import app.dispatch4.ErrorPayload;
import app.dispatch4.EventDispatcher;
import app.events.EventPayload;
import app.persistence.dao.DashboardInfoDao;
import app.persistence.dao.RegulatoryDocumentDao;
import app.state.StateHolder;
import app.state.StateStore;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable that carries one int and two objects and runs one of nine branches chosen by kind. Each
 * branch casts source and payload to its own types, so a kind paired with the wrong values fails
 * with ClassCastException only when run, not when constructed.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object source;
    public final int argument;
    public final Object payload;

    /**
     * Both constructors fill the same four fields and differ only in parameter order. argument is
     * an account id for kinds 0 and 1 and a plain int key or code for the other kinds.
     */
    public DispatchTask(Object repository, int accountPersistenceId, Object callback, int kind) {
        this.kind = kind;
        this.source = repository;
        this.argument = accountPersistenceId;
        this.payload = callback;
    }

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
            // Reads the dashboard row for the account and inserts an empty one when none exists,
            // then calls payload with the account id. The callback runs whether or not an insert
            // happened, and is not reached if the read or the insert throws.
            case 0: {
                DashboardInfoLocalRepositoryImpl repo = (DashboardInfoLocalRepositoryImpl) source;
                DashboardInfoDao dao = repo.dao;
                // Tracing is optional: with no active Sentry span the child span stays null, and
                // every later use of it is null-checked.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room",
                            "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao");
                } else {
                    span = null;
                }
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM dashboard where account_persistence_id = ?", 1);
                int accountId = argument;
                query.bindLong(1, accountId);
                j4.s_2 database = dao.database;
                database.b();
                Cursor cursor = database.n(query, null);
                DashboardInfo existing;
                try {
                    int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                    int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
                    int unreadEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event");
                    int unreadComfortScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_comfort_scan");
                    int unreadEventAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_all");
                    int unreadEventInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_info");
                    int unreadEventWarningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_warning");
                    int unreadEventGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_goal");
                    int unreadEventAlertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_alert");
                    // Only the first row is used, so any further rows for the same account are
                    // ignored. An empty result leaves existing null.
                    if (cursor.moveToFirst()) {
                        int accountPersistenceId = cursor.getInt(accountPersistenceIdIndex);
                        // SQL NULL in each unread column is kept as Java null.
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
                        existing = new DashboardInfo(accountPersistenceId, unreadMessages, unreadEvent,
                                unreadComfortScan, unreadEventAll, unreadEventInfo, unreadEventWarning,
                                unreadEventGoal, unreadEventAlert);
                    } else {
                        existing = null;
                    }
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
                if (existing == null) {
                    // The created row carries only the account id, and all eight unread fields
                    // start as null.
                    DashboardInfo created = new DashboardInfo(accountId, null, null, null, null, null, null, null,
                            null);
                    DashboardInfoDao insertDao = repo.dao;
                    ISpan insertParentSpan = Sentry.getSpan();
                    ISpan insertSpan;
                    if (insertParentSpan != null) {
                        insertSpan = insertParentSpan.startChild("db.sql.room",
                                "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao");
                    } else {
                        insertSpan = null;
                    }
                    j4.s_2 insertDatabase = insertDao.database;
                    insertDatabase.b();
                    insertDatabase.c();
                    try {
                        insertDao.insertionAdapter.D(created);
                        // The OK status is set only after the insert and q() both return. If the
                        // insert throws, the span is finished without a status.
                        insertDatabase.q();
                        if (insertSpan != null) {
                            insertSpan.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        insertDatabase.k();
                        if (insertSpan != null) {
                            insertSpan.finish();
                        }
                    }
                }

                ((Function1) payload).invoke(accountId);
                break;
            }
            // Replaces the account's documents. The delete by account id runs and commits in its
            // own transaction first, and the mapped list is inserted afterwards. An empty payload
            // therefore leaves the account with no documents.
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
                j4.s_2 database = dao.database;
                database.b();
                Af.v_2 deleteStatement = dao.deleteStatement;
                o4.g_2 statement = deleteStatement.a();
                int accountPersistenceId = argument;
                statement.bindLong(1, accountPersistenceId);
                try {
                    database.c();
                    try {
                        statement.y();
                        database.q();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        database.k();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    // Placed in the outer finally so it runs even if c() or the delete throws.
                    deleteStatement.t(statement);
                }

                List<app.domain.user.RegulatoryDocument> domainDocuments = (List<app.domain.user.RegulatoryDocument>) payload;
                List<RegulatoryDocument> entities = new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(domainDocuments, 10));
                for (app.domain.user.RegulatoryDocument document : domainDocuments) {
                    Date signDate = document.signDate;
                    // A missing sign date is stored as -1 instead of null. A date 1,500 ms after
                    // the epoch is stored as 1500.
                    long signDateMillis = signDate != null ? signDate.getTime() : -1L;
                    // Every entity is stored under the account id from argument.
                    entities.add(new RegulatoryDocument(
                            document.id, accountPersistenceId, document.title, document.url, signDateMillis));
                }

                repo.documentStore.insertAll(entities);
                break;
            }
            case 2: {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // by the invoked callbacks do not change this pass.
                for (X2.k registration : (CopyOnWriteArraySet<X2.k>) source) {
                    if (!registration.d) {
                        int eventCode = argument;
                        // -1 means no event code. In that case only the i call is skipped; the
                        // rest of the loop body still runs.
                        if (eventCode != -1) {
                            registration.b.i(eventCode);
                        }
                        registration.c = true;
                        Object listener = registration.a;
                        ((X2.i_2) payload).invoke(listener);
                    }
                }
                break;
            }
            case 3: {
                c3.d_2 listener = (c3.d_2) ((C.n_2) ((N4.j_2) source).Z).i;
                // first must be an Integer and second an i3.z; anything else throws
                // ClassCastException.
                Pair args = (Pair) payload;
                listener.g((Integer) args.first, (i3.z) args.second, argument);
                break;
            }
            case 4: {
                Object result = ((h.a_2) payload).a;
                g.k registry = (d.l) source;
                String key = (String) registry.a.get(argument);
                // An int with no key in registry.a is ignored.
                if (key == null) {
                    break;
                }
                g.g_2 entry = (g.g_2) registry.e.get(key);

                // With a callback registered, the result is delivered only if removing the key
                // from d succeeds on this run; otherwise it is dropped. With no callback, the
                // result is kept in f under the key.
                if ((entry != null ? entry.a : null) != null) {
                    g.c_2 callback = entry.a;
                    if (registry.d.remove(key)) {
                        callback.a(result);
                    }
                } else {
                    registry.g_3.remove(key);
                    registry.f.put(key, result);
                }
                break;
            }
            case 5: {
                // Passes result code 0, the value of Activity.RESULT_CANCELED, together with an
                // intent that holds the SendIntentException under the extra key.
                Intent intent = new Intent();
                intent.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent.putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) payload);
                ((d.l) source).a(argument, 0, intent);
                break;
            }
            case 6: {
                e3.k dispatcher = (e3.k) source;
                e3.l listener = (e3.l) payload;
                listener.g(dispatcher.a, dispatcher.b, argument);
                break;
            }
            case 7: {
                StateHolder holder = (StateHolder) source;
                StateStore store = (StateStore) holder.store;
                Serializable value = (Serializable) payload;
                store.put(argument, value);
                break;
            }
            case 8: {
                ((EventDispatcher) source).dispatchEvent(argument, (EventPayload) payload);
                break;
            }
            // Every kind outside 0 to 8 lands here, so a stray kind is cast as an error dispatch.
            default: {
                ((EventDispatcher) source).dispatchError(argument, (ErrorPayload) payload);
                break;
            }
        }
    }
}
