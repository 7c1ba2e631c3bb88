/*
 * Writes one DBScan through the dao's adapters in its own Room transaction, choosing by kind
 * between an insert and a write that reports a count, with an optional Sentry child span. Each
 * branch follows the same order: start the span, begin the transaction, write, mark success and
 * set status OK, then end the transaction and finish the span in finally.
 */
package app.persistence.dao;

import app.db.DBScan;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

/**
 * Kind 0 inserts the scan and returns kotlin.Unit.INSTANCE. Any other kind goes through deleteOrUpdateAdapter
 * and returns the count it reports.
 */
public final class ScanAndStepsWriteCallable implements Callable<Object> {
    public final int kind;
    public final AccountScanDao dao;
    public final DBScan scan;

    public ScanAndStepsWriteCallable(AccountScanDao accountScanDao, DBScan dbScan, int i) {
        this.kind = i;
        this.dao = accountScanDao;
        this.scan = dbScan;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao") : null;
                androidx.room.RoomDatabase database = this.dao.database;
                // If insert throws, setTransactionSuccessful and the OK status are both skipped,
                // so endTransaction rolls back and the span finishes with no status.
                database.beginTransaction();
                try {
                    this.dao.accountQuery.insert(this.scan);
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
            }
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao") : null;
                androidx.room.RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    // The int result is boxed into an Integer because call() returns Object. Kind
                    // 0 returns Unit instead, so callers must know the kind before they cast the
                    // result.
                    int changedRows = this.dao.stepQuery.handle(this.scan);
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Integer.valueOf(changedRows);
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }
}
