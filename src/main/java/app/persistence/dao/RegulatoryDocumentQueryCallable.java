/*
 * Runs a Room query handed in by the caller over regulatory document rows and maps each row to a
 * RegulatoryDocument. Both kind branches do the same work: open an optional Sentry child span,
 * query through the dao's database, resolve the five column indexes by name, and copy every row
 * into a list. The query is not released after a call; finalize releases it, so repeated calls can
 * run the same bound query until the object is collected.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.db.RegulatoryDocument;

import androidx.room.util.CursorUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RegulatoryDocumentQueryCallable implements Callable<Object> {
    public final int kind;
    public final RegulatoryDocumentDao dao;
    /**
     * Used as received, since this class binds nothing itself. It goes back to Room's pool only in
     * finalize.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public RegulatoryDocumentQueryCallable(RegulatoryDocumentDao regulatoryDocumentDao, androidx.room.RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.dao = regulatoryDocumentDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.RegulatoryDocumentDao") : null;
                Cursor cursor = this.dao.database.query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int signDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signDate");
                    // Each row becomes one RegulatoryDocument in cursor order: id and account_id
                    // as ints, title and url as strings, and signDate as a long. A query with no
                    // rows gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new RegulatoryDocument(cursor.getInt(idIndex), cursor.getInt(accountIdIndex), cursor.getString(titleIndex), cursor.getString(urlIndex), cursor.getLong(signDateIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the span finished on every exit from the mapping,
                    // including a missing-column exception.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.RegulatoryDocumentDao") : null;
                // Same steps as kind 0; any kind other than 0 lands here.
                Cursor cursor = this.dao.database.query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int signDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signDate");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new RegulatoryDocument(cursor.getInt(idIndex), cursor.getInt(accountIdIndex), cursor.getString(titleIndex), cursor.getString(urlIndex), cursor.getLong(signDateIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void finalize() {
        // Both kinds release the same query, so the release happens when the object is finalized.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
