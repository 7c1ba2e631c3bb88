/*
 * Coroutine body that updates a list of migration flags for one account and then reads the stored
 * rows back. The models are converted with ReactiveCallUtils.toDto and passed to handleMultiple in
 * one Room transaction; if the returned count is zero it throws. It then builds an IN query over
 * the flag names and versions of the same models, binds them plus the account id, and maps the
 * rows with ReactiveCallUtils.fromDto. Both steps run on the flag repository's database under
 * separate optional Sentry child spans.
 */
package app.account;

import android.database.Cursor;

import app.db.DBMigrationFlag;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import app.dispatch6.ResultUtils;

import app.domain.user.MigrationFlagModel;

import app.format.StatementBindingHelper;

import app.persistence.dao.RepositoryHolder;

import app.util3.ReactiveCallUtils;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomSQLiteQuery;


import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class UpdateMigrationFlagsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int accountId;
    public final List flags;
    public final MigrationFlagModule repository;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor takes only an ArrayList, so the stored List is cast back when a new
        // instance is made.
        return new UpdateMigrationFlagsAction(this.repository, this.accountId, (ArrayList) this.flags, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateMigrationFlagsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateMigrationFlagsAction(MigrationFlagModule migrationFlagModule, int i, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.repository = migrationFlagModule;
        this.accountId = i;
        this.flags = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in on resume is rethrown before any database work.
        ResultUtils.throwOnFailure(obj);
        MigrationFlagModule migrationFlagModule = this.repository;
        Iterable<MigrationFlagModel> iterable = (Iterable<MigrationFlagModel>) this.flags;
        int i = this.accountId;
        migrationFlagModule.getClass();
        // Each model is converted with the captured account id, so every row carries this account.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MigrationFlagModel migrationFlagModel : iterable) {
            arrayList.add(ReactiveCallUtils.toDto(migrationFlagModel, i));
        }
        RepositoryHolder flagRepository = this.repository.flagRepository;
        flagRepository.getClass();
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MigrationFlagDao") : null;
        flagRepository.database.assertNotSuspendingTransaction();
        flagRepository.database.beginTransaction();
        int updateAll;
        try {
            // handleMultiple runs inside the transaction and its count is checked below; if it
            // throws, endTransaction rolls back and no count exists.
            updateAll = flagRepository.scanRepository.handleMultiple(arrayList);
            flagRepository.database.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
        } finally {
            flagRepository.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
        // A count of 0 throws RuntimeException after the transaction has ended and its span has
        // finished; the read-back below is then skipped.
        if (updateAll == 0) {
            throw new RuntimeException("Nothing updated");
        }
        // Empty typed array used only so toArray returns String[].
        String[] strArr = new String[0];
        // Flag names and versions are recomputed from the models with toDto rather than taken from
        // arrayList; both arrays follow the input order.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MigrationFlagModel migrationFlagModel2 : iterable) {
            arrayList2.add(ReactiveCallUtils.toDto(migrationFlagModel2, this.accountId).getFlagName());
        }
        String[] strArr2 = (String[]) arrayList2.toArray(strArr);
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MigrationFlagModel migrationFlagModel3 : iterable) {
            arrayList3.add(ReactiveCallUtils.toDto(migrationFlagModel3, this.accountId).getVersion());
        }
        String[] strArr3 = (String[]) arrayList3.toArray(strArr);
        int i2 = this.accountId;
        ISpan span2 = Sentry.getSpan();
        // A second child span covers only the read-back query.
        ISpan startChild2 = span2 != null ? span2.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MigrationFlagDao") : null;
        // Re-read the updated flags: one placeholder per flag name and per version, then the account id
        StringBuilder startBuilder = new StringBuilder("SELECT * FROM migration_flag WHERE flag_name in (");
        int i4 = 1;
        int length = strArr2.length;
        // appendPlaceholders writes n question marks separated by commas; with two flags the SQL
        // ends flag_name in (?,?) AND version in (?,?) AND account_id = ?.
        StringUtil.appendPlaceholders(startBuilder, length);
        startBuilder.append(") AND version in (");
        int length2 = strArr3.length;
        StringUtil.appendPlaceholders(startBuilder, length2);
        startBuilder.append(") AND account_id = ").append("?");
        String sb = startBuilder.toString();
        // Argument count is names plus versions plus one; two flags give 5.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb, length + length2 + 1);
        int length3 = strArr2.length;
        int i5 = 1;
        // Names bind to positions 1 through n, since SQLite argument indexes start at 1.
        while (i5 <= length3) {
            String str2 = strArr2[i5 - 1];
            acquire.bindString(i5, str2);
            i5++;
        }
        // Versions continue from position n+1; with two flags they take 3 and 4.
        int length4 = strArr2.length + 1;
        int length5 = strArr3.length;
        while (i4 <= length5) {
            String str3 = strArr3[i4 - 1];
            acquire.bindString(length4, str3);
            i4++;
            length4++;
        }
        // The account id takes the last position, names plus versions plus one, e.g. 5 for two
        // flags.
        int length6 = strArr2.length + strArr3.length + 1;
        acquire.bindLong(length6, i2);
        flagRepository.database.assertNotSuspendingTransaction();
        Cursor query = flagRepository.database.query(acquire, null);
        ArrayList arrayList4;
        try {
            // Column positions are resolved once; the finally block closes the cursor, finishes
            // the second span and returns the query to the pool even if reading fails.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "flag_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "shown");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
            arrayList4 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i6 = query.getInt(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                boolean z = query.getInt(columnIndexOrThrow3) != 0;
                String string2 = query.getString(columnIndexOrThrow4);
                arrayList4.add(new DBMigrationFlag(i6, string, z, string2));
            }
        } finally {
            query.close();
            if (startChild2 != null) {
                startChild2.finish();
            }
            acquire.release();
        }
        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList4, 10));
        Iterator<DBMigrationFlag> it = arrayList4.iterator();
        while (it.hasNext()) {
            arrayList5.add(ReactiveCallUtils.fromDto(it.next()));
        }
        // Rows come back in database order, not input order, and unlike
        // MigrationFlagsByAccountQuery they are not sorted.
        return arrayList5;
    }
}
