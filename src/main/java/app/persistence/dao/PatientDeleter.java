/*
 * Deletes the patient rows of one account whose user ids appear in a given list, returning Unit
 * from a Callable. call builds an IN clause sized to the list, binds the account id and then each
 * user id, and runs the delete in a Room transaction timed by a Sentry child span.
 */
package app.persistence.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;
import app.format.StatementBindingHelper;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class PatientDeleter implements Callable {
    public PatientDeleter(PatientDaoImpl dao, ArrayList $userIds, int accountPersistenceId) {
        this.dao = dao;
        this.$userIds = $userIds;
        this.$accountPersistenceId = accountPersistenceId;
    }

    @Override
    public final Object call() {
        // Child span of the current Sentry span, if any, covering this Room query
        ISpan span;
        ISpan parentSpan = Sentry.getSpan();
        span = (parentSpan != null) ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao") : null;

        StringBuilder builder = new StringBuilder("DELETE FROM patient WHERE account_persistence_id = ? AND user_id in (");
        // With three ids this adds "?,?,?", giving "in (?,?,?) ".
        StringUtil.appendPlaceholders(builder, $userIds.size());
        String sql = builder.append(") ").toString();
        dao.__db.assertNotMainThread();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__db.getOpenHelper().getWritableDatabase().compileStatement(sql);
        statement.bindLong(1, $accountPersistenceId);
        // Index 1 holds the account id, so user ids bind from 2 upward in list order.
        int i = 2;
        Iterator iterator = $userIds.iterator();
        while (iterator.hasNext()) {
            int userId = ((Integer) iterator.next()).intValue();
            statement.bindLong(i, userId);
            i++;
        }

        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            dao.__db.setTransactionSuccessful();
            if (span != null) {
                // OK is set only on success; on failure the span still finishes below, without a
                // status.
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            dao.__db.endTransaction();
            if (span != null) {
                span.finish();
            }
        }

        // The deleted row count is discarded.
        return Unit.INSTANCE;
    }

    public final PatientDaoImpl dao;
    public final List $userIds;
    public final int $accountPersistenceId;

}
