/*
 * Suspendable query for one account's regulatory documents whose signDate is -1, read through a
 * raw Room query with an optional Sentry child span. Rows are first built into db
 * RegulatoryDocument objects while the cursor is open. They are mapped to records by RecordMapper
 * only after the cursor, span and query are released. An account with no matching rows yields an
 * empty list, never null.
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

import java.util.ArrayList;

public final class ListRegulatoryDocumentsByAccount extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RegulatoryDocumentLocalRepository repository;
    public final int accountId;

    public ListRegulatoryDocumentsByAccount(RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = regulatoryDocumentLocalRepository;
        accountId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ListRegulatoryDocumentsByAccount(repository, accountId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListRegulatoryDocumentsByAccount) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
        // Documents that have not been signed yet carry signDate -1
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM regulatory_document where account_id = ? AND signDate = -1 ", 1);
        // The single bind slot holds the account id; the -1 is part of the SQL text, not a
        // parameter.
        query.bindLong(1, accountId);
        RoomDatabase roomDatabase = documentStore.database;
        // Room rejects this blocking read while a suspending transaction is open on this thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        ArrayList<RegulatoryDocument> docs;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int signDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signDate");
            // The list is sized to the row count up front, so adding rows never reallocates.
            docs = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, and none
            // when the result is empty.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int rowAccountId = cursor.getInt(accountIdIndex);
                String title = cursor.getString(titleIndex);
                String url = cursor.getString(urlIndex);
                long signDate = cursor.getLong(signDateIndex);
                docs.add(new RegulatoryDocument(id, rowAccountId, title, url, signDate));
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            // Cursor close, span finish and query release all run even if a column lookup or a row
            // read throws.
            query.release();
        }
        // collectionSizeOrDefault returns the list's size here because docs is a collection; the
        // 10 applies only to inputs that are not collections.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(docs, 10));
        for (RegulatoryDocument regulatoryDocument : docs) {
            arrayList.add(RecordMapper.toRecord(regulatoryDocument));
        }
        return arrayList;
    }
}
