/*
 * Reads, on a coroutine, the user ids of every patient row linked to one account and returns them
 * as PatientIdentity objects paired with that account id. create copies the repository and account
 * id into a fresh instance for each run, and invoke starts that instance. invokeSuspend runs the
 * Room query by hand inside a transaction, wrapped in a Sentry child span when a parent span is
 * active.
 */
package app.account;

import android.database.Cursor;

import app.model.PatientIdentity;
import app.persistence.dao.PatientAndAccountDao;

import androidx.room.util.DBUtil;
import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class AccountPatientIdsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound as the query's only parameter and also stored as the second value of each
     * PatientIdentity.
     */
    public final int accountId;
    public final PatientLocalRepository repository;

    public AccountPatientIdsQuery(PatientLocalRepository patientLocalRepository, int i, Continuation continuation) {
        super(2, continuation);
        repository = patientLocalRepository;
        accountId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AccountPatientIdsQuery(repository, accountId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AccountPatientIdsQuery) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        PatientAndAccountDao patientAndAccountDao = repository.getScanDao();
        ISpan span = Sentry.getSpan();
        ISpan iSpan;
        if (span != null) {
            // No span is created when no Sentry span is active, and every later use checks for
            // null.
            iSpan = span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao");
        } else {
            iSpan = null;
        }
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT patient.user_id FROM patient where patient.account_persistence_id = ?", 1);
        int i = accountId;
        statement.bindLong(1, i);
        RoomDatabase roomDatabase = patientAndAccountDao.__db;
        // Room throws here if this is called while a suspending transaction is in progress, before
        // any transaction is begun.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        ArrayList arrayList;
        try {
            Cursor query = DBUtil.query(roomDatabase, statement, false, null);
            try {
                // Presized to the row count. Zero rows give an empty list and so an empty result.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(Integer.valueOf(query.getInt(0)));
                }
                // Marked successful only after every row is read. A throw while reading skips
                // this, so the transaction does not commit and the span gets no OK status.
                roomDatabase.setTransactionSuccessful();
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                // The cursor is closed and the statement released before the outer finally ends
                // the transaction, whether reading succeeded or not.
                query.close();
                statement.release();
            }
        } finally {
            roomDatabase.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
        // Each id becomes PatientIdentity(id, accountId) in cursor order. For example, ids 7 and 9
        // for account 3 give (7, 3) and (9, 3).
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Number valueOf2 : (ArrayList<Number>) arrayList) {
            arrayList2.add(new PatientIdentity(valueOf2.intValue(), i));
        }
        return arrayList2;
    }
}
