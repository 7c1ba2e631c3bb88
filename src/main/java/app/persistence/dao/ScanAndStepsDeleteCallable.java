/*
 * Runs the update or delete statement held in the dao's patientQuery field for one id, which is
 * bound as the only parameter. The work runs inside a transaction and an optional Sentry child
 * span.
 */
package app.persistence.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ScanAndStepsDeleteCallable implements Callable<kotlin.Unit> {
    public final AccountScanDao dao;
    public final int id;

    public ScanAndStepsDeleteCallable(AccountScanDao accountScanDao, int i) {
        this.dao = accountScanDao;
        this.id = i;
    }

    @Override // java.util.concurrent.Callable
    public final kotlin.Unit call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao") : null;
        androidx.room.SharedSQLiteStatement statement = this.dao.patientQuery;
        androidx.room.RoomDatabase database = this.dao.database;
        // The statement comes from a shared pool. Binding happens before the try, and the outer
        // finally hands the statement back even if beginTransaction throws.
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, this.id);
        try {
            database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Marking success before the inner finally lets endTransaction commit. An
                // exception from executeUpdateDelete skips this line, so the change is rolled
                // back.
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            statement.release(boundStatement);
        }
    }
}
