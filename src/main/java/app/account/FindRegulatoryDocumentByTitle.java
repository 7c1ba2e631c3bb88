/*
 * Suspendable lookup of a single regulatory document row that matches an account id, a document id
 * and a title. It runs as a raw Room query traced by an optional Sentry child span. The first
 * matching row is built into a db RegulatoryDocument and then turned into a record by
 * RecordMapper; with no match the block returns null. The query, cursor and span are all released
 * in one finally block.
 */
package app.account;

import android.database.Cursor;

import app.db.RegulatoryDocument;
import androidx.room.util.CursorUtil;
import app.dispatch6.ResultUtils;
import app.persistence.dao.RegulatoryDocumentDao;
import app.util3.RecordMapper;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class FindRegulatoryDocumentByTitle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RegulatoryDocumentLocalRepository repository;
    public final int documentId;
    public final int accountId;
    public final String title;

    /**
     * The constructor takes the document id, then the title, then the account id; create passes
     * the fields back in that same order, so a reorder here must be mirrored there.
     */
    public FindRegulatoryDocumentByTitle(RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository, int i, String str, int i2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = regulatoryDocumentLocalRepository;
        documentId = i;
        accountId = i2;
        title = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FindRegulatoryDocumentByTitle(repository, documentId, title, accountId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FindRegulatoryDocumentByTitle) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        RegulatoryDocumentDao documentStore = repository.documentStore;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.RegulatoryDocumentDao");
        } else {
            span = null;
        }
        // The pooled query has 3 bind slots: slot 1 is the account id, slot 2 the document id and
        // slot 3 the title.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM regulatory_document where account_id = ? AND id = ? AND title = ?", 3);
        query.bindLong(1, accountId);
        query.bindLong(2, documentId);
        query.bindString(3, title);
        RoomDatabase roomDatabase = documentStore.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        RegulatoryDocument regulatoryDocument;
        try {
            // Each index lookup throws if the result set lacks that column, before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int signDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signDate");
            // Only the first row is read; further matches are ignored, and an empty result leaves
            // the document null.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                int rowAccountId = cursor.getInt(accountIdIndex);
                String rowTitle = cursor.getString(titleIndex);
                String url = cursor.getString(urlIndex);
                long signDate = cursor.getLong(signDateIndex);
                regulatoryDocument = new RegulatoryDocument(id, rowAccountId, rowTitle, url, signDate);
            } else {
                regulatoryDocument = null;
            }
        } finally {
            // The cursor is closed, the span finished and the query released back to Room's pool
            // whether or not the row read fails.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return regulatoryDocument != null ? RecordMapper.toRecord(regulatoryDocument) : null;
    }
}
