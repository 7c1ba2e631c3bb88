/*
 * Writes batches of regulatory documents through a Room insertion adapter inside one transaction,
 * with an optional Sentry child span around the work.
 */
package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;

public final class RegulatoryDocumentDao {
    public final androidx.room.RoomDatabase database;
    public final InsertionAdapters insertionAdapter;
    public final DeleteUpdateStatement sharedStatement;

    public RegulatoryDocumentDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 7);
        this.sharedStatement = new DeleteUpdateStatement(appDatabase, 13);
    }

    public void insertAll(ArrayList arrayList) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.RegulatoryDocumentDao") : null;
        this.database.assertNotSuspendingTransaction();
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row in the batch.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(arrayList);
            this.database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            // endTransaction and span.finish run on every exit. On failure the span finishes
            // without the OK status set above.
            this.database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
