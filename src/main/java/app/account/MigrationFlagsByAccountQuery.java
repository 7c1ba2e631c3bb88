package app.account;

import android.database.Cursor;

import app.db.DbMigrationFlag;

import app.dispatch6.CursorUtil;
import app.dispatch6.ResultUtils;

import app.persistence.dao.RepositoryHolder;

import app.util3.ReactiveCallUtils;

import app.tooth.support.ToothOrderComparator;

import io.sentry.ISpan;
import io.sentry.Sentry;

import room.RoomSQLiteQuery;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;

import coroutines.SuspendLambda;

import functions.Function2;
import concurrency.CoroutineScope;
import kotlin.coroutines.Continuation;
import lang.Unit;

/**
 * Suspend block that returns the account's migration flags not yet shown, as domain models in
 * comparator order.
 */
public final class MigrationFlagsByAccountQuery extends SuspendLambda implements Function2 {
    public final int accountId;
    public final MigrationFlagModule repository;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MigrationFlagsByAccountQuery(this.repository, this.accountId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MigrationFlagsByAccountQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public MigrationFlagsByAccountQuery(MigrationFlagModule migrationFlagModule, int i, Continuation continuation) {
        super(2, continuation);
        this.repository = migrationFlagModule;
        this.accountId = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        RepositoryHolder flagRepository = this.repository.flagRepository;
        int i = this.accountId;
        flagRepository.getClass();
        ISpan span = Sentry.d();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MigrationFlagDao") : null;
        // Only rows with shown = 0 match, so every returned flag has shown false.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT * FROM migration_flag WHERE shown = 0 AND account_id = ?");
        acquire.K(i, 1);
        flagRepository.database.b();
        Cursor query = flagRepository.database.query(acquire, null);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "flag_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "shown");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
            // If no flags match, the result is an empty list, not null.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // DbMigrationFlag takes name, version, account id and shown, in that order, which
                // is not the order of the column lookups.
                arrayList.add(new DbMigrationFlag(query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow3) != 0));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a row read throws.
            query.close();
            if (startChild != null) {
                startChild.p();
            }
            acquire.n();
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
        Iterator<DbMigrationFlag> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(ReactiveCallUtils.fromDto(it.next()));
        }
        // The final order comes from ToothOrderComparator, not from the query.
        return CollectionUtils.sortedWith(arrayList2, ToothOrderComparator.INSTANCE);
    }
}
