package app.persistence.dao;

import app.db.DBEvent;
import app.db.DBEventHolder;
import app.db.DBUserInfo;

import android.database.Cursor;

import h0.m_2;

import app.dispatch6.C3_2;
import app.dispatch6.D3_2;

import io.sentry.T1_2;
import io.sentry.U0_2;
import io.sentry.U_2;

import j4.s_2;
import j4.v_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs an event query inside a transaction and attaches the referenced users.
 * Kinds 0 to 2 return a list of rows, any other kind returns the first row or null.
 */
public final class EventLoadCallable implements Callable {
    /**
     * Chooses the result shape in call(). 0, 1 and 2 give a list of DBEventHolder, and any other
     * value gives a single DBEventHolder or null.
     */
    public final int kind;
    public final v_2 statement;
    public final EventUserDao dao;

    /**
     * The same statement is used by every call() on this instance, since the field is final and
     * call() never replaces it.
     */
    public EventLoadCallable(EventUserDao dao, v_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Kinds 0, 1 and 2 run identical query-and-mapping steps. A cursor with no rows gives them
        // an empty list rather than null.
        switch (this.kind) {
            case 0: {
                final U_2 parentSpan = U0_2.d();
                U_2 child = null;
                if (parentSpan != null) {
                    // child stays null when U0_2.d() returns null. Every later use of child is
                    // guarded by a null check, so the query runs the same way in both cases.
                    child = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final s_2 database = eventDao.database;
                database.c();
                try {
                    final Cursor cursor = D3_2.d(database,
                            this.statement, true);
                    try {
                        // Every column index is resolved by name once, before any row is read, and
                        // the same indexes serve both passes over the cursor.
                        final int persistenceIdIndex = C3_2.b(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = C3_2.b(cursor, "account_persistence_id");
                        final int idIndex = C3_2.b(cursor, "id");
                        final int creationDateIndex = C3_2.b(cursor, "creation_date");
                        final int typeIndex = C3_2.b(cursor, "type");
                        final int actionRequiredIndex = C3_2.b(cursor, "action_required");
                        final int isResolvedIndex = C3_2.b(cursor, "is_resolved");
                        final int levelIndex = C3_2.b(cursor, "level");
                        final int titleIndex = C3_2.b(cursor, "title");
                        final int contentIndex = C3_2.b(cursor, "content");
                        final int metadataIndex = C3_2.b(cursor, "metadata");
                        final int byUserIdIndex = C3_2.b(cursor, "by_user_id");
                        final int aboutUserIdIndex = C3_2.b(cursor, "about_user_id");
                        final int reviewStatusIndex = C3_2.b(cursor, "review_status");
                        final int aboutScanIdIndex = C3_2.b(cursor, "about_scan_id");
                        final m_2 byUsers = new m_2(null);
                        final m_2 aboutUsers = new m_2(null);
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.h(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.h(cursor.getLong(aboutUserIdIndex), null);
                        }
                        // Rewinds to before the first row. The first pass leaves the cursor past
                        // the last row, so without this the second loop would read nothing and
                        // return an empty list.
                        cursor.moveToPosition(-1);
                        // Users are fetched only after every referenced id has been collected, and
                        // before any holder is built, so the lookups in the second pass see the
                        // loaded entries.
                        eventDao.fetchUsers(byUsers);
                        eventDao.fetchUsers(aboutUsers);
                        // getCount sizes the list up front. The second pass adds exactly one
                        // holder per row, in cursor order.
                        final ArrayList list = new ArrayList(cursor.getCount());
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
                            // Only persistence_id, review_status and about_scan_id are checked for
                            // SQL NULL and mapped to null. The other columns are read without a
                            // null check. action_required and is_resolved become true for any
                            // nonzero integer, e.g. 0 gives false and 1 or 2 gives true.
                            final DBEvent dbEvent = new DBEvent(persistenceId, cursor.getInt(accountPersistenceIdIndex), cursor.getInt(idIndex), cursor.getLong(creationDateIndex), cursor.getString(typeIndex), cursor.getInt(actionRequiredIndex) != 0, cursor.getInt(isResolvedIndex) != 0, cursor.getString(levelIndex), cursor.getString(titleIndex), cursor.getString(contentIndex), cursor.getString(metadataIndex), cursor.getInt(byUserIdIndex), cursor.getInt(aboutUserIdIndex), (String)reviewStatus, aboutScanId);
                            // The key comes from the same getLong read used when collecting ids,
                            // so it matches the key stored in the first pass. The holder's users
                            // come from the maps filled by fetchUsers, not from the row's columns.
                            final DBUserInfo userInfo = (DBUserInfo)byUsers.d(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo2 = (DBUserInfo)aboutUsers.d(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder = new DBEventHolder();
                            dbEventHolder.event = dbEvent;
                            dbEventHolder.byUser = userInfo;
                            dbEventHolder.aboutUser = userInfo2;
                            list.add(dbEventHolder);
                        }
                        // q() runs only after every row has been read and mapped. If the cursor or
                        // fetchUsers throws, q() is skipped and control goes straight through both
                        // finally blocks to k().
                        database.q();
                        if (child != null) {
                            // The OK status is set only on this success path. When something
                            // throws, p() still runs in the finally, but no status is set.
                            child.c(T1_2.OK);
                        }
                        return list;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    // Runs on every exit, after the inner finally has closed the cursor, so the
                    // cursor is never touched after k(). An exception from the query still reaches
                    // the caller once this cleanup is done.
                    database.k();
                    if (child != null) {
                        child.p();
                    }
                }
            }
            // Same steps as kind 0: collect ids, fetch users, rewind, then map every row into the
            // list.
            case 1: {
                final U_2 parentSpan = U0_2.d();
                U_2 child2 = null;
                if (parentSpan != null) {
                    child2 = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final s_2 database = eventDao.database;
                database.c();
                try {
                    final Cursor cursor = D3_2.d(database,
                            this.statement, true);
                    try {
                        final int persistenceIdIndex = C3_2.b(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = C3_2.b(cursor, "account_persistence_id");
                        final int idIndex = C3_2.b(cursor, "id");
                        final int creationDateIndex = C3_2.b(cursor, "creation_date");
                        final int typeIndex = C3_2.b(cursor, "type");
                        final int actionRequiredIndex = C3_2.b(cursor, "action_required");
                        final int isResolvedIndex = C3_2.b(cursor, "is_resolved");
                        final int levelIndex = C3_2.b(cursor, "level");
                        final int titleIndex = C3_2.b(cursor, "title");
                        final int contentIndex = C3_2.b(cursor, "content");
                        final int metadataIndex = C3_2.b(cursor, "metadata");
                        final int byUserIdIndex = C3_2.b(cursor, "by_user_id");
                        final int aboutUserIdIndex = C3_2.b(cursor, "about_user_id");
                        final int reviewStatusIndex = C3_2.b(cursor, "review_status");
                        final int aboutScanIdIndex = C3_2.b(cursor, "about_scan_id");
                        final m_2 byUsers = new m_2(null);
                        final m_2 aboutUsers = new m_2(null);
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.h(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.h(cursor.getLong(aboutUserIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        eventDao.fetchUsers(byUsers);
                        eventDao.fetchUsers(aboutUsers);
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
                            final DBUserInfo userInfo3 = (DBUserInfo)byUsers.d(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo4 = (DBUserInfo)aboutUsers.d(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder2 = new DBEventHolder();
                            dbEventHolder2.event = dbEvent2;
                            dbEventHolder2.byUser = userInfo3;
                            dbEventHolder2.aboutUser = userInfo4;
                            list2.add(dbEventHolder2);
                        }
                        database.q();
                        if (child2 != null) {
                            child2.c(T1_2.OK);
                        }
                        return list2;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    database.k();
                    if (child2 != null) {
                        child2.p();
                    }
                }
            }
            // Same steps as kind 0: collect ids, fetch users, rewind, then map every row into the
            // list.
            case 2: {
                final U_2 parentSpan = U0_2.d();
                U_2 child3 = null;
                if (parentSpan != null) {
                    child3 = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final s_2 database = eventDao.database;
                database.c();
                try {
                    final Cursor cursor = D3_2.d(database,
                            this.statement, true);
                    try {
                        final int persistenceIdIndex = C3_2.b(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = C3_2.b(cursor, "account_persistence_id");
                        final int idIndex = C3_2.b(cursor, "id");
                        final int creationDateIndex = C3_2.b(cursor, "creation_date");
                        final int typeIndex = C3_2.b(cursor, "type");
                        final int actionRequiredIndex = C3_2.b(cursor, "action_required");
                        final int isResolvedIndex = C3_2.b(cursor, "is_resolved");
                        final int levelIndex = C3_2.b(cursor, "level");
                        final int titleIndex = C3_2.b(cursor, "title");
                        final int contentIndex = C3_2.b(cursor, "content");
                        final int metadataIndex = C3_2.b(cursor, "metadata");
                        final int byUserIdIndex = C3_2.b(cursor, "by_user_id");
                        final int aboutUserIdIndex = C3_2.b(cursor, "about_user_id");
                        final int reviewStatusIndex = C3_2.b(cursor, "review_status");
                        final int aboutScanIdIndex = C3_2.b(cursor, "about_scan_id");
                        final m_2 byUsers = new m_2(null);
                        final m_2 aboutUsers = new m_2(null);
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.h(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.h(cursor.getLong(aboutUserIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        eventDao.fetchUsers(byUsers);
                        eventDao.fetchUsers(aboutUsers);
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
                            final DBUserInfo userInfo5 = (DBUserInfo)byUsers.d(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo6 = (DBUserInfo)aboutUsers.d(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder3 = new DBEventHolder();
                            dbEventHolder3.event = dbEvent3;
                            dbEventHolder3.byUser = userInfo5;
                            dbEventHolder3.aboutUser = userInfo6;
                            list3.add(dbEventHolder3);
                        }
                        database.q();
                        if (child3 != null) {
                            child3.c(T1_2.OK);
                        }
                        return list3;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    database.k();
                    if (child3 != null) {
                        child3.p();
                    }
                }
            }
            // Same setup and first pass as the list kinds, but builds at most one holder from the
            // first row.
            default: {
                final U_2 parentSpan = U0_2.d();
                U_2 child4 = null;
                if (parentSpan != null) {
                    child4 = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
                }
                final EventUserDao eventDao = this.dao;
                final s_2 database = eventDao.database;
                database.c();
                try {
                    // The statement is not released after the query, so this instance can run
                    // call() again with the same statement.
                    final Cursor cursor = D3_2.d(database, this.statement, true);
                    try {
                        final int persistenceIdIndex = C3_2.b(cursor, "persistence_id");
                        final int accountPersistenceIdIndex = C3_2.b(cursor, "account_persistence_id");
                        final int idIndex = C3_2.b(cursor, "id");
                        final int creationDateIndex = C3_2.b(cursor, "creation_date");
                        final int typeIndex = C3_2.b(cursor, "type");
                        final int actionRequiredIndex = C3_2.b(cursor, "action_required");
                        final int isResolvedIndex = C3_2.b(cursor, "is_resolved");
                        final int levelIndex = C3_2.b(cursor, "level");
                        final int titleIndex = C3_2.b(cursor, "title");
                        final int contentIndex = C3_2.b(cursor, "content");
                        final int metadataIndex = C3_2.b(cursor, "metadata");
                        final int byUserIdIndex = C3_2.b(cursor, "by_user_id");
                        final int aboutUserIdIndex = C3_2.b(cursor, "about_user_id");
                        final int reviewStatusIndex = C3_2.b(cursor, "review_status");
                        final int aboutScanIdIndex = C3_2.b(cursor, "about_scan_id");
                        final m_2 byUsers = new m_2(null);
                        final m_2 aboutUsers = new m_2(null);
                        // First pass collects the referenced user ids, which are then loaded into the maps
                        while (cursor.moveToNext()) {
                            byUsers.h(cursor.getLong(byUserIdIndex), null);
                            aboutUsers.h(cursor.getLong(aboutUserIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        eventDao.fetchUsers(byUsers);
                        eventDao.fetchUsers(aboutUsers);
                        Object result = null;
                        // moveToFirst positions the cursor itself, so at most the first row
                        // becomes a holder and any later rows are ignored. Their user ids were
                        // still collected and fetched in the first pass. If the cursor has no
                        // rows, result stays null and null is returned.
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
                            final DBEvent dbEvent4 = new DBEvent(persistenceId, cursor.getInt(accountPersistenceIdIndex), cursor.getInt(idIndex), cursor.getLong(creationDateIndex), cursor.getString(typeIndex), cursor.getInt(actionRequiredIndex) != 0, cursor.getInt(isResolvedIndex) != 0, cursor.getString(levelIndex), cursor.getString(titleIndex), cursor.getString(contentIndex), cursor.getString(metadataIndex), cursor.getInt(byUserIdIndex), cursor.getInt(aboutUserIdIndex), (String)reviewStatus, aboutScanId);
                            final DBUserInfo userInfo7 = (DBUserInfo)byUsers.d(cursor.getLong(byUserIdIndex));
                            final DBUserInfo userInfo8 = (DBUserInfo)aboutUsers.d(cursor.getLong(aboutUserIdIndex));
                            final DBEventHolder dbEventHolder4 = new DBEventHolder();
                            dbEventHolder4.event = dbEvent4;
                            dbEventHolder4.byUser = userInfo7;
                            dbEventHolder4.aboutUser = userInfo8;
                            result = dbEventHolder4;
                        }
                        database.q();
                        if (child4 != null) {
                            child4.c(T1_2.OK);
                        }
                        return result;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    database.k();
                    if (child4 != null) {
                        child4.p();
                    }
                }
            }
        }
    }

    /**
     * Every kind ends with the same statement.n() call. It is made here, when the object is
     * finalized, rather than at the end of call(), so repeated call() invocations all run against
     * the same statement until then.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0: {
                this.statement.n();
                break;
            }
            case 1: {
                this.statement.n();
                break;
            }
            case 2: {
                this.statement.n();
                break;
            }
            default: {
                this.statement.n();
                break;
            }
        }
    }
}
