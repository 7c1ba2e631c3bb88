package app.account;

import android.database.Cursor;

import app.model.PatientIdentity;
import app.persistence.dao.PatientAndAccountDao;

import app.dispatch6.D3_2;
import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.U0_2;
import io.sentry.U_2;

import j4.s_2;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import me.p_2;

import java.util.ArrayList;

/**
 * Lists the patients of one account as PatientIdentity values, each pairing a user_id with the
 * account id it was queried by.
 */
public final class AccountPatientIdsQuery extends SuspendLambda implements Function2 {
    public final int accountId;
    public final PatientLocalRepository repository;

    public AccountPatientIdsQuery(PatientLocalRepository patientLocalRepository, int i, Continuation continuation) {
        repository = patientLocalRepository;
        accountId = i;
        super(2, continuation);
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
        PatientAndAccountDao patientAndAccountDao = repository.scanDao;
        U_2 span = U0_2.d();
        U_2 iSpan;
        if (span != null) {
            iSpan = span.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao");
        } else {
            iSpan = null;
        }
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT patient.user_id FROM patient where patient.account_persistence_id = ?", 1);
        int i = accountId;
        statement.bindLong(1, i);
        s_2 roomDatabase = patientAndAccountDao.database;
        roomDatabase.b();
        // q() is reached only after every row is read. If reading throws, q() and the OK span
        // status are skipped, but k() and p() in the outer finally still run.
        roomDatabase.c();
        ArrayList arrayList;
        try {
            Cursor query = D3_2.d(roomDatabase, statement, false);
            try {
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Only one column is selected, so it is read by position 0.
                    arrayList.add(Integer.valueOf(query.getInt(0)));
                }
                roomDatabase.q();
                if (iSpan != null) {
                    iSpan.c(SpanStatus.OK);
                }
            } finally {
                query.close();
                statement.release();
            }
        } finally {
            roomDatabase.k();
            if (iSpan != null) {
                iSpan.p();
            }
        }
        // Order follows the cursor. An account with no patients yields an empty list.
        ArrayList arrayList2 = new ArrayList(p_2.r(arrayList, 10));
        for (Number valueOf2 : (ArrayList<Number>) arrayList) {
            arrayList2.add(new PatientIdentity(valueOf2.intValue(), i));
        }
        return arrayList2;
    }
}
