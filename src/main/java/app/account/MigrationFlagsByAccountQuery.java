/*
 * Coroutine body that loads one account's migration flags not yet shown (shown = 0), converts them
 * with ReactiveCallUtils.fromDto and returns them sorted with ToothOrderComparator.INSTANCE. The
 * Room query runs directly on the flag repository's database under an optional Sentry child span.
 * Cursor, span and pooled query are released in finally whether the read succeeds or throws.
 */
package app.account;

import android.database.Cursor;

import app.db.DBMigrationFlag;

import androidx.room.util.CursorUtil;
import app.dispatch6.ResultUtils;

import app.persistence.dao.RepositoryHolder;

import app.util3.ReactiveCallUtils;

import app.tooth.support.ToothOrderComparator;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomSQLiteQuery;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class MigrationFlagsByAccountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // A failure passed in on resume is rethrown before any query.
        ResultUtils.throwOnFailure(obj);
        RepositoryHolder flagRepository = this.repository.flagRepository;
        int i = this.accountId;
        // Throws NullPointerException early if flagRepository is null.
        flagRepository.getClass();
        ISpan span = Sentry.getSpan();
        // Without an active Sentry span no child span is created, and the finish call below is
        // skipped.
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MigrationFlagDao") : null;
        // Only rows with shown equal to 0 match, so flags already marked shown never come back;
        // the single placeholder takes the account id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM migration_flag WHERE shown = 0 AND account_id = ?", 1);
        acquire.bindLong(1, i);
        flagRepository.database.assertNotSuspendingTransaction();
        Cursor query = flagRepository.database.query(acquire, null);
        ArrayList arrayList;
        try {
            // Each column index is resolved by name once; a missing column throws, and finally
            // still closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "flag_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "shown");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
            // An account with no unshown flags yields an empty list, which stays empty after
            // mapping and sorting.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // DBMigrationFlag takes account id, name, shown and version, in that order.
                arrayList.add(new DBMigrationFlag(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getString(columnIndexOrThrow4)));
            }
        } finally {
            query.close();
            if (startChild != null) {
                startChild.finish();
            }
            acquire.release();
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<DBMigrationFlag> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(ReactiveCallUtils.fromDto(it.next()));
        }
        // sortedWith returns a new sorted list and leaves arrayList2 unchanged; the final order
        // comes entirely from the comparator, not from the database.
        return CollectionsKt.sortedWith(arrayList2, ToothOrderComparator.INSTANCE);
    }
}
